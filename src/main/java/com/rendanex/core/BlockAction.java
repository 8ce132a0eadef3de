/*
 * No-argument action class whose kind code picks one of ten behaviours, each casting the captured
 * first, second and third objects to the types that kind expects. The variants edit a stored
 * section through a map, update Compose state from taps and text fields, parse a number list, and
 * configure and open a Crisp support chat from account data. Every kind except the default returns
 * Unit; the default returns whatever NinjaRuntimeStatusProvider.injectPreparedRuntime returns.
 * Constructors only fix the kind and the slots, so a mismatch between kind and arguments surfaces
 * as a ClassCastException when invoke runs.
 */
package com.rendanex.core;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import functions.NoArgAction;
import functions.OneArgAction;
import functions.TwoArgAction;
import com.rendanex.app.AuthUiState;
import com.rendanex.app.MainViewModel;
import com.rendanex.auth.AuthSession;
import com.rendanex.auth.AuthStorage;
import com.rendanex.auth.UserProfile;
import com.rendanex.v2.ui.screen.DateFormatting;
import com.rendanex.v2.ui.screen.SelectionItem;
import com.rendanex.v2.ui.screen.CoreComponents;
import com.rendanex.v2.ui.vm.EmptyListEvent;
import com.rendanex.v2.ui.vm.NumberListEvent;
import com.rendanex.v2.ui.vm.RenameNetworkEvent;
import com.rendanex.vnet.VnetNetwork;
import com.rendanex.vnet.VnetPeer;
import com.rendanex.vpn.NinjaRuntimeStatusProvider;
import logging.AppLog;

import im.crisp.client.external.ChatActivity;
import im.crisp.client.external.Crisp;

import java.text.SimpleDateFormat;
import java.util.AbstractCollection;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.ListIterator;
import java.util.Locale;
import java.util.Objects;
import java.util.concurrent.atomic.AtomicLong;

import results.Result;
import kotlin.Unit;
import kotlin.text.Regex;

public final class BlockAction implements NoArgAction {
   public final int kind;
   public final Object first;
   public final Object second;
   public final Object third;

   /**
    * Fixes kind 8: first is the input text state, second the text state passed through unchanged,
    * and third the event sink.
    */
   public BlockAction(OneArgAction third, androidx.compose.runtime.c1_2 first, androidx.compose.runtime.c1_2 second) {
      this.kind = 8;
      this.third = third;
      this.first = first;
      this.second = second;
   }

   @Override
   public final Object invoke() {
      int kind = this.kind;
      Unit unit = Unit.INSTANCE;
      Object third = this.third;
      Object second = this.second;
      Object first = this.first;
      switch (kind) {
         case 0: {
            SectionStore store = (SectionStore)first;
            String name = (String)second;
            OneArgAction editor = (OneArgAction)third;
            // The editor receives the map that z_2.R builds from the section's contents and
            // mutates it in place. The same map is then written back under the same name, so edits
            // persist only through the writeSection call that follows.
            LinkedHashMap map = kotlin.collections.z_2.R(store.readSection(name));
            editor.invoke(map);
            store.writeSection(name, map);
            return unit;
         }
         case 1: {
            List list = (List)first;
            OneArgAction onEvent = (OneArgAction)third;
            androidx.compose.runtime.c1_2 doneState = (androidx.compose.runtime.c1_2)second;
            // An empty list emits EmptyListEvent first; the done flag is set to true whether or
            // not the list was empty.
            if (list.isEmpty()) {
               onEvent.invoke(EmptyListEvent.INSTANCE);
            }
            doneState.setValue(Boolean.TRUE);
            return unit;
         }
         case 2: {
            String websiteId = (String)second;
            MainViewModel viewModel = (MainViewModel)first;
            Context context = (Context)third;
            // Nothing happens when websiteId is null or when n_2.v0 returns true for it; otherwise
            // all of the chat setup below runs.
            if (websiteId != null && !kotlin.text.n_2.v0(websiteId)) {
               AuthUiState account = viewModel.currentState().getAuthState();
               UserProfile profile = account.getProfile();
               AuthSession session = account.getSession();
               String expireText;
               // expireText prefers the profile's VIP expiry text, passed through n_2.L0 and
               // DateFormatting.formatExpireText, and falls back to the numeric timestamp when
               // that text yields nothing.
               expireLabel: {
                  if (profile != null) {
                     String vipExpireText = profile.getVipExpireText();
                     if (vipExpireText != null) {
                        String trimmed = kotlin.text.n_2.L0(vipExpireText).toString();
                        if (trimmed != null) {
                           if (kotlin.text.n_2.v0(trimmed)) {
                              trimmed = null;
                           }
                           if (trimmed != null) {
                              expireText = DateFormatting.formatExpireText(trimmed);
                              break expireLabel;
                           }
                        }
                     }
                  }
                  Number vipExpireTs;
                  long expireSeconds;
                  // The timestamp is read as seconds and multiplied by 1000 because Date takes
                  // milliseconds, e.g. 1700000000 becomes 1700000000000, then formatted as
                  // yyyy-MM-dd in the default time zone; a zero, negative or missing value leaves
                  // expireText null.
                  if (profile != null && (vipExpireTs = profile.getVipExpireTs()) != null
                        && (expireSeconds = vipExpireTs.longValue()) > 0L) {
                     expireText = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())
                           .format(new Date(expireSeconds * 1000));
                  } else {
                     expireText = null;
                  }
               }
               String nickname;
               // The nickname falls back from the user name to the email, and both may still be
               // null at this point.
               if (profile == null || (nickname = profile.getUserName()) == null) {
                  if (profile != null) {
                     nickname = profile.getEmail();
                  } else {
                     nickname = null;
                  }
               }
               String email;
               if (profile != null) {
                  email = profile.getEmail();
               } else {
                  email = null;
               }
               String userId;
               if (profile != null) {
                  // A user id of 0 becomes the string "0", which is treated below the same as a
                  // missing id.
                  userId = Integer.valueOf(profile.getUserId()).toString();
               } else {
                  userId = null;
               }
               Integer vipClass;
               String vipClassText;
               if (profile != null && (vipClass = profile.getVipClass()) != null) {
                  vipClassText = vipClass.toString();
               } else {
                  vipClassText = null;
               }
               String unusedTraffic;
               if (profile != null) {
                  unusedTraffic = profile.getUnusedTraffic();
               } else {
                  unusedTraffic = null;
               }
               String balance = profile != null ? profile.getBalance() : null;
               String merchantId;
               if (session != null) {
                  merchantId = session.getMerchantId();
               } else {
                  merchantId = null;
               }
               String merchantInbox;
               if (session != null) {
                  merchantInbox = session.getMerchantInbox();
               } else {
                  merchantInbox = null;
               }
               // The application context feeds the preferences, the device id and the Crisp calls;
               // only startActivity at the end uses the caller's context.
               Context applicationContext = context.getApplicationContext();
               if (kotlin.text.n_2.v0(websiteId)) {
                  websiteId = null;
               }
               if (websiteId == null) {
                  websiteId = "YOUR_CRISP_WEBSITE_ID";
               }
               String userEmail;
               // userEmail and nickname each get a fixed fallback when they are missing or when
               // n_2.v0 returns true for them.
               if (email != null) {
                  if (!kotlin.text.n_2.v0(email)) {
                     userEmail = email;
                  } else {
                     userEmail = null;
                  }
                  if (userEmail == null) {
                     userEmail = "guest@client.example";
                  }
               } else {
                  userEmail = "guest@client.example";
               }
               if (nickname != null) {
                  if (kotlin.text.n_2.v0(nickname)) {
                     nickname = null;
                  }
                  if (nickname == null) {
                     nickname = "Client-User";
                  }
               } else {
                  nickname = "Client-User";
               }
               // merchantId and userId become null when they are missing or n_2.v0 returns true;
               // userId "0" is also dropped, so a profile with id 0 falls through to the device id
               // below.
               if (merchantId == null || kotlin.text.n_2.v0(merchantId)) {
                  merchantId = null;
               }
               if (userId == null || kotlin.text.n_2.v0(userId) || userId.equals("0")) {
                  userId = null;
               }
               // From here on email holds the Crisp token id: the email, else the user id, else a device id.
               tokenLabel: {
                  if (email != null) {
                     if (kotlin.text.n_2.v0(email)) {
                        email = null;
                     }
                     if (email != null) {
                        break tokenLabel;
                     }
                  }
                  if (userId == null) {
                     // requireNonNull throws if getApplicationContext returned null; the device id
                     // from AuthStorage, built with flag 0, is prefixed with "device-".
                     email = "device-"
                           .concat(new AuthStorage(Objects.requireNonNull(applicationContext), 0).getDeviceId());
                  } else {
                     email = userId;
                  }
               }
               if (merchantId != null) {
                  // With a merchant id present, the nickname is rebuilt by b_2.q from the merchant
                  // id, "-" and the previous nickname.
                  nickname = androidx.activity.b_2.q(merchantId, "-", nickname);
               }
               AtomicLong sequence = AppLog.sequence;
               // The session key combines the website id and the token id; when it differs from
               // the key saved last time, the Crisp chat session is reset so the new identity does
               // not continue the previous session.
               String sessionKey = androidx.activity.b_2.q(websiteId, "|", email);
               SharedPreferences sharedPreferences = applicationContext.getSharedPreferences("crisp_session", 0);
               String lastSessionKey = sharedPreferences.getString("last_session_key", null);
               if (lastSessionKey != null && !lastSessionKey.equals(sessionKey)) {
                  // A failing reset is caught and wrapped in a Result that is then discarded, so
                  // setup carries on either way.
                  try {
                     Crisp.resetChatSession(applicationContext);
                     Result.constructor_impl(unit);
                  } catch (Throwable e) {
                     Result.constructor_impl(new Result.Failure(e));
                  }
               }
               // The order is configure, then token id, email and nickname, then session strings;
               // each optional string is sent only when present and n_2.v0 returns false for it.
               Crisp.configure(applicationContext, websiteId);
               Crisp.setTokenID(applicationContext, email);
               Crisp.setUserEmail(userEmail);
               Crisp.setUserNickname(nickname);
               if (userId != null) {
                  Crisp.setSessionString("user_id", userId);
               }
               if (merchantId != null) {
                  Crisp.setSessionString("merchant_id", merchantId);
               }
               if (merchantInbox != null) {
                  if (kotlin.text.n_2.v0(merchantInbox)) {
                     merchantInbox = null;
                  }
                  if (merchantInbox != null) {
                     Crisp.setSessionString("inbox", merchantInbox);
                  }
               }
               if (vipClassText != null) {
                  if (kotlin.text.n_2.v0(vipClassText)) {
                     vipClassText = null;
                  }
                  if (vipClassText != null) {
                     Crisp.setSessionString("class", vipClassText);
                  }
               }
               if (expireText != null) {
                  if (kotlin.text.n_2.v0(expireText)) {
                     expireText = null;
                  }
                  if (expireText != null) {
                     Crisp.setSessionString("expire", expireText);
                  }
               }
               if (unusedTraffic != null) {
                  if (kotlin.text.n_2.v0(unusedTraffic)) {
                     unusedTraffic = null;
                  }
                  if (unusedTraffic != null) {
                     Crisp.setSessionString("traffic", unusedTraffic);
                  }
               }
               if (balance != null) {
                  if (kotlin.text.n_2.v0(balance)) {
                     balance = null;
                  }
                  if (balance != null) {
                     Crisp.setSessionString("money", balance);
                  }
               }
               Crisp.setSessionString("client_type", "android");
               Crisp.setSessionString("client_version", "3.1.7");
               // The new key is saved only after every call above returns normally; if one of them
               // throws, the old key stays and the next call compares against it again.
               sharedPreferences.edit().putString("last_session_key", sessionKey).apply();
               Intent intent = new Intent(context, ChatActivity.class);
               // A context that is not an Activity has no task to launch into, so
               // FLAG_ACTIVITY_NEW_TASK is needed or startActivity throws.
               if (!(context instanceof Activity)) {
                  intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
               }
               context.startActivity(intent);
            }
            return unit;
         }
         case 3: {
            TwoArgAction onSubmit = (TwoArgAction)first;
            androidx.compose.runtime.q2_2 firstText = (androidx.compose.runtime.c1_2)second;
            androidx.compose.runtime.q2_2 secondText = (androidx.compose.runtime.c1_2)third;
            // Both text states are read at the moment of submission, and their current strings are
            // passed to onSubmit in first, second order.
            onSubmit.invoke((String)firstText.getValue(), (String)secondText.getValue());
            return unit;
         }
         case 4: {
            NoArgAction onTriggered = (NoArgAction)first;
            androidx.compose.runtime.c1_2 lastTapState = (androidx.compose.runtime.c1_2)second;
            androidx.compose.runtime.c1_2 tapCountState = (androidx.compose.runtime.c1_2)third;
            Integer zero = 0;
            long now = System.currentTimeMillis();
            // Taps more than two seconds apart restart the count; the fifth tap fires the action.
            if (now - ((Number)lastTapState.getValue()).longValue() > 2000L) {
               tapCountState.setValue(zero);
            }
            lastTapState.setValue(now);
            tapCountState.setValue(((Number)tapCountState.getValue()).intValue() + 1);
            // Example: five taps each within 2000 ms of the previous one raise the count from 1 to
            // 5, which fires onTriggered and resets it to zero; a longer gap before the third tap
            // resets the count, and that tap makes it 1 again.
            if (((Number)tapCountState.getValue()).intValue() >= 5) {
               tapCountState.setValue(zero);
               onTriggered.invoke();
            }
            return unit;
         }
         case 5: {
            androidx.compose.runtime.snapshots.o_2 items = (androidx.compose.runtime.snapshots.o_2)first;
            AbstractCollection selected = (LinkedHashSet)second;
            AbstractCollection cleared = (LinkedHashSet)third;
            List names = CoreComponents.NAMES;
            // cleared is emptied, then filled with the ids of all current items; after that the
            // item list and selected are both emptied, so cleared ends up holding exactly the ids
            // just removed.
            cleared.clear();
            ListIterator iterator = items.listIterator();
            while (true) {
               androidx.compose.runtime.snapshots.u snapshotIterator = (androidx.compose.runtime.snapshots.u)iterator;
               if (!snapshotIterator.hasNext()) {
                  break;
               }
               cleared.add(((SelectionItem)snapshotIterator.next()).id);
            }
            items.clear();
            selected.clear();
            return unit;
         }
         case 6: {
            VnetPeer peer = (VnetPeer)first;
            androidx.compose.runtime.c1_2 clearedState = (androidx.compose.runtime.c1_2)second;
            androidx.compose.runtime.c1_2 peerState = (androidx.compose.runtime.c1_2)third;
            clearedState.setValue(null);
            peerState.setValue(peer);
            return unit;
         }
         case 7: {
            VnetNetwork network = (VnetNetwork)first;
            OneArgAction onEvent = (OneArgAction)third;
            androidx.compose.runtime.q2_2 nameState = (androidx.compose.runtime.c1_2)second;
            // Without a network nothing is emitted; otherwise the name state is passed through
            // n_2.L0 and sent with the network id in a RenameNetworkEvent.
            if (network != null) {
               onEvent.invoke(new RenameNetworkEvent(network.getNetworkId(),
                     kotlin.text.n_2.L0((String)nameState.getValue()).toString()));
            }
            return unit;
         }
         case 8: {
            OneArgAction onEvent = (OneArgAction)third;
            androidx.compose.runtime.q2_2 inputState = (androidx.compose.runtime.c1_2)first;
            androidx.compose.runtime.q2_2 textState = (androidx.compose.runtime.c1_2)second;
            String value = (String)inputState.getValue();
            // Splits on runs of ASCII commas, full-width commas and whitespace, e.g. "1, 2，3"
            // gives parts 1, 2 and 3; leading separators produce an empty first part. Each part
            // goes through n_2.L0 and u.k0, and parts for which u.k0 returns null are skipped.
            Iterable parts = new Regex("[,\uff0c\\s]+").split(value, 0);
            ArrayList numbers = new ArrayList<>();
            for (String part : (Iterable<String>)parts) {
               Integer number = kotlin.text.u.k0(kotlin.text.n_2.L0(part).toString());
               if (number != null) {
                  numbers.add(number);
               }
            }
            // Numbers keep their input order, and the text state's value is passed along
            // unchanged.
            onEvent.invoke(new NumberListEvent(null, numbers, (String)textState.getValue(), 5));
            return unit;
         }
         default:
            // Any kind above 8 lands here, so first, second and third must then be a
            // NinjaRuntimeStatusProvider, a Context and a PreparedRuntime.
            return NinjaRuntimeStatusProvider.injectPreparedRuntime((NinjaRuntimeStatusProvider)first, (Context)second,
                  (PreparedRuntime)third);
      }
   }

   /**
    * Takes the kind explicitly; third must be a OneArgAction and second a c1_2 state, while first
    * is left untyped.
    */
   public BlockAction(Object first, OneArgAction third, androidx.compose.runtime.c1_2 second, int kind) {
      this.kind = kind;
      this.first = first;
      this.third = third;
      this.second = second;
   }

   /**
    * Fixes kind 2, the Crisp chat launch: second is the website id, first the view model, and
    * third the context used to start the chat.
    */
   public BlockAction(String second, MainViewModel first, Context third) {
      this.kind = 2;
      this.second = second;
      this.first = first;
      this.third = third;
   }

   /**
    * General constructor; nothing checks that the three objects match what the kind expects until
    * invoke casts them.
    */
   public BlockAction(Object first, int kind, Object second, Object third) {
      this.kind = kind;
      this.first = first;
      this.second = second;
      this.third = third;
   }
}
