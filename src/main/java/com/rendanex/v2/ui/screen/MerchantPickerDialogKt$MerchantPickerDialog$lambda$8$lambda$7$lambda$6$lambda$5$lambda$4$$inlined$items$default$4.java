/*
 * Draws the account at an index of the merchant picker dialog (items' itemContent): a card with
 * the merchant's name and site; a tap sends SelectMerchant for it (ScreenActionTask, kind 1).
 */
package com.rendanex.v2.ui.screen;

import androidx.compose.runtime.k_2;
import com.rendanex.auth.AccountInfo;

import java.util.List;

import functions.OneArgAction;

import kotlin.jvm.functions.Function4;

public final class MerchantPickerDialogKt$MerchantPickerDialog$lambda$8$lambda$7$lambda$6$lambda$5$lambda$4$$inlined$items$default$4 implements Function4 {
    public final List accounts;
    public final OneArgAction onIntent;

    public MerchantPickerDialogKt$MerchantPickerDialog$lambda$8$lambda$7$lambda$6$lambda$5$lambda$4$$inlined$items$default$4(List accounts, OneArgAction onIntent) {
        this.accounts = accounts;
        this.onIntent = onIntent;
    }

    @Override
    public final Object invoke(Object scope, Object index, Object composer, Object changed) {
        AccountInfo account = (AccountInfo) this.accounts.get(((Integer) index).intValue());
        String site = account.website == null ? "" : account.website;
        ScreenActionTask pick = new ScreenActionTask(this.onIntent, 1, account);
        ComposeScreens.ShowIconLabelCard(account.merchantName, site, false, pick, null, true, false, (k_2) composer, 0, 0);
        return kotlin.Unit.INSTANCE;
    }
}
