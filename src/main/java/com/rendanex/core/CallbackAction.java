/*
 * Single callback class that picks one of four behaviours by its kind code, casting its two
 * captured objects to whatever that kind expects. Kind 0 puts a key and value into a map argument,
 * kind 1 forwards text as the proxy chosen in the group (SelectSurfProxy), kind 2 writes a
 * preference value, and any other kind removes a posted task from a dispatcher's handler.
 */
package com.rendanex.core;

import functions.OneArgAction;
import com.rendanex.app.ControllerProxyGroupUiState;
import com.rendanex.v2.ui.vm.SelectSurfProxy;
import dispatch.HandlerDispatcher;
import prefs.AppPreferences;

import java.util.Map;

import kotlin.Unit;

public final class CallbackAction implements OneArgAction {
   public final int kind;
   public final Object second;
   public final Object first;

   /**
    * Fixes kind 2; this constructor stores the preferences in second and the string in first,
    * which is how case 2 reads them back.
    */
   public CallbackAction(AppPreferences preferences, String value) {
      this.kind = 2;
      this.second = preferences;
      this.first = value;
   }

   @Override
   public final Object invoke(Object arg) {
      switch (this.kind) {
         case 0: {
            String key = (String)this.first;
            String value = (String)this.second;
            Map map = (Map)arg;
            map.put(key, value);
            return Unit.INSTANCE;
         }
         case 1: {
            OneArgAction onEvent = (OneArgAction)this.first;
            ControllerProxyGroupUiState entry = (ControllerProxyGroupUiState)this.second;
            String text = (String)arg;
            onEvent.invoke(new SelectSurfProxy(entry.getName(), text));
            return Unit.INSTANCE;
         }
         case 2: {
            AppPreferences preferences = (AppPreferences)this.second;
            String value = (String)this.first;
            androidx.datastore.preferences.core.a_2 mutablePreferences = (androidx.datastore.preferences.core.a_2)arg;
            mutablePreferences.c(AppPreferences.VALUE_KEY, value);
            preferences.writeValue(mutablePreferences, value);
            // Unlike the other kinds, this one returns null rather than Unit.
            return null;
         }
         default: {
            HandlerDispatcher dispatcher = (HandlerDispatcher)this.first;
            androidx.compose.ui.contentcapture.a_2 task = (androidx.compose.ui.contentcapture.a_2)this.second;
            dispatcher.handler.removeCallbacks(task);
            return Unit.INSTANCE;
         }
      }
   }

   public CallbackAction(Object first, int kind, Object second) {
      this.kind = kind;
      this.first = first;
      this.second = second;
   }
}
