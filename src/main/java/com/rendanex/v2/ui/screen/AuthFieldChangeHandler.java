/*
 * Adapts a single input value into a view-model event for onChange, with kind deciding which event
 * is built. Kinds 1 to 7 and 9 to 11 wrap the text in UpdateAuthField with a fixed AuthField, 8
 * sends ImportOfflineLogin and 12 selects a DNS enhanced mode. Kinds 0 and 13 are on/off switches,
 * and any other kind sends a VNet policy change. Each call sends exactly one event and returns
 * Unit, so the receiver sees input changes one at a time.
 */
package com.rendanex.v2.ui.screen;

import com.rendanex.app.AuthField;
import com.rendanex.app.DnsEnhancedMode;
import com.rendanex.v2.ui.vm.ImportOfflineLogin;
import com.rendanex.v2.ui.vm.SetAIPlusEnabled;
import com.rendanex.v2.ui.vm.SetVnetEnabled;
import com.rendanex.v2.ui.vm.SetVnetPolicy;
import com.rendanex.v2.ui.vm.UpdateAuthField;
import functions.OneArgAction;

public final class AuthFieldChangeHandler implements OneArgAction {
    public final OneArgAction onChange;
    /**
     * Fixed at construction; the default branch catches everything from 14 up and all negatives,
     * so an unexpected kind sends SetVnetPolicy rather than failing.
     */
    public final int kind;

    public AuthFieldChangeHandler(OneArgAction onChange, int kind) {
        this.kind = kind;
        this.onChange = onChange;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (kind) {
            case 0: {
                // Unboxing throws NullPointerException on a null argument, the same outcome the
                // getClass checks give the other branches.
                boolean enableAIPlus = ((Boolean) obj).booleanValue();
                onChange.invoke(new SetAIPlusEnabled(enableAIPlus));
                break;
            }
            case 1: {
                // The text is passed on unchanged, with no trimming or validation here, so an
                // empty string still reaches onChange.
                String s = (String) obj;
                s.getClass();
                onChange.invoke(new UpdateAuthField(AuthField.RegisterEmail, s));
                break;
            }
            case 2: {
                String emailConfirm = (String) obj;
                emailConfirm.getClass();
                onChange.invoke(new UpdateAuthField(AuthField.RegisterEmailConfirm, emailConfirm));
                break;
            }
            case 3: {
                String password = (String) obj;
                password.getClass();
                onChange.invoke(new UpdateAuthField(AuthField.RegisterPassword, password));
                break;
            }
            case 4: {
                String passwordConfirm = (String) obj;
                passwordConfirm.getClass();
                onChange.invoke(new UpdateAuthField(AuthField.RegisterPasswordConfirm, passwordConfirm));
                break;
            }
            case 5: {
                String name = (String) obj;
                name.getClass();
                onChange.invoke(new UpdateAuthField(AuthField.RegisterName, name));
                break;
            }
            case 6: {
                String inviteCode = (String) obj;
                inviteCode.getClass();
                onChange.invoke(new UpdateAuthField(AuthField.RegisterInviteCode, inviteCode));
                break;
            }
            case 7: {
                String merchantId = (String) obj;
                merchantId.getClass();
                onChange.invoke(new UpdateAuthField(AuthField.RegisterMerchant, merchantId));
                break;
            }
            case 8: {
                String s = (String) obj;
                s.getClass();
                onChange.invoke(new ImportOfflineLogin(s));
                break;
            }
            case 9: {
                String email = (String) obj;
                email.getClass();
                onChange.invoke(new UpdateAuthField(AuthField.LoginEmail, email));
                break;
            }
            case 10: {
                String password = (String) obj;
                password.getClass();
                onChange.invoke(new UpdateAuthField(AuthField.LoginPassword, password));
                break;
            }
            case 11: {
                String resetEmail = (String) obj;
                resetEmail.getClass();
                onChange.invoke(new UpdateAuthField(AuthField.ResetEmail, resetEmail));
                break;
            }
            case 12: {
                // The argument must be a DnsEnhancedMode; a string or any other type fails with
                // ClassCastException before onChange is called.
                DnsEnhancedMode dnsEnhancedMode = (DnsEnhancedMode) obj;
                dnsEnhancedMode.getClass();
                onChange.invoke(new com.rendanex.v2.ui.vm.SelectDnsEnhancedMode(dnsEnhancedMode));
                break;
            }
            case 13: {
                boolean enableVnet = ((Boolean) obj).booleanValue();
                onChange.invoke(new SetVnetEnabled(enableVnet));
                break;
            }
            default: {
                Boolean policyEnabled = (Boolean) obj;
                policyEnabled.getClass();
                // Only the first argument comes from the input; the ports, forwards and device name
                // keep their defaults (null).
                onChange.invoke(new SetVnetPolicy(policyEnabled, null, null, null));
                break;
            }
        }
        return kotlin.Unit.INSTANCE;
    }
}
