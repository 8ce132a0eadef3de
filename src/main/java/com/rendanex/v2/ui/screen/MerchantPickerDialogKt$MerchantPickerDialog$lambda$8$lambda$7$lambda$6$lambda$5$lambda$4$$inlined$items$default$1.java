/*
 * The content type of every account of the merchant picker dialog: none (items' default).
 */
package com.rendanex.v2.ui.screen;

import kotlin.jvm.functions.Function1;

public final class MerchantPickerDialogKt$MerchantPickerDialog$lambda$8$lambda$7$lambda$6$lambda$5$lambda$4$$inlined$items$default$1 implements Function1 {
    public static final MerchantPickerDialogKt$MerchantPickerDialog$lambda$8$lambda$7$lambda$6$lambda$5$lambda$4$$inlined$items$default$1 INSTANCE = new MerchantPickerDialogKt$MerchantPickerDialog$lambda$8$lambda$7$lambda$6$lambda$5$lambda$4$$inlined$items$default$1();

    @Override
    public final Object invoke(Object item) {
        return null;
    }
}
