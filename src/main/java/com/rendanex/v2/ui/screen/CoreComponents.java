/*
 * Exposes NAMES, which b_2.I builds from three component name strings.
 */
package com.rendanex.v2.ui.screen;

import java.util.List;

public abstract class CoreComponents {

    public static final List NAMES = com.google.firebase.b_2.I(new String[]{"CoreBridge", "RuntimeRepo", "ControllerRepo"});
}
