/*
 * The content type of the account of the merchant picker dialog at an index: typeOf applied to that entry (items' contentType).
 */
package com.rendanex.v2.ui.screen;

import java.util.List;

import kotlin.jvm.functions.Function1;

public final class MerchantPickerDialogKt$MerchantPickerDialog$lambda$8$lambda$7$lambda$6$lambda$5$lambda$4$$inlined$items$default$3 implements Function1 {
    public final Function1 typeOf;
    public final List items;

    public MerchantPickerDialogKt$MerchantPickerDialog$lambda$8$lambda$7$lambda$6$lambda$5$lambda$4$$inlined$items$default$3(Function1 typeOf, List items) {
        this.typeOf = typeOf;
        this.items = items;
    }

    @Override
    public final Object invoke(Object index) {
        return this.typeOf.invoke(this.items.get(((Integer) index).intValue()));
    }
}
