/*
 * NativeCoreLoader's default library loader: it loads a native library by name through the
 * function that NativeCoreLoader.kt holds (System.loadLibrary).
 */
package com.rendanex.core;

import functions.OneArgAction;

final class NativeCoreLoader$1 implements OneArgAction {
    static final NativeCoreLoader$1 INSTANCE = new NativeCoreLoader$1();

    private NativeCoreLoader$1() {
    }

    @Override
    public Object invoke(Object libraryName) {
        NativeCoreLoaderKt.getNativeLibraryLoader().invoke((String) libraryName);
        return kotlin.Unit.INSTANCE;
    }
}
