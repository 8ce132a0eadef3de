/*
 * The coroutine the About page's update button launches (VnetInfoAction kind 0): runs the update
 * check of AboutPageStartCheckUpdate with the captured Context, hub client, UI state and the two
 * state holders (the checking flag and the update found).
 */
package com.rendanex.v2.ui.screen;

import android.content.Context;

import com.rendanex.app.MainUiState;
import com.rendanex.bootstrap.ApiHubClient;

import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;

public final class AboutPageKt$AboutPage$startCheckUpdate$1 implements Function2 {
    public final Context context;
    public final ApiHubClient apiHubClient;
    public final MainUiState uiState;
    public final androidx.compose.runtime.c1_2 isChecking;
    public final androidx.compose.runtime.c1_2 updateInfo;

    public AboutPageKt$AboutPage$startCheckUpdate$1(Context context, ApiHubClient apiHubClient, MainUiState uiState, androidx.compose.runtime.c1_2 isChecking, androidx.compose.runtime.c1_2 updateInfo, Continuation completion) {
        this.context = context;
        this.apiHubClient = apiHubClient;
        this.uiState = uiState;
        this.isChecking = isChecking;
        this.updateInfo = updateInfo;
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        return AboutPageStartCheckUpdateKt.startCheckUpdate(this.context, this.apiHubClient, this.uiState, this.isChecking, this.updateInfo, (Continuation) continuation);
    }
}
