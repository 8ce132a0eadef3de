/*
 * Writes one edited value from a proxy node form into the matching field of a shared
 * ProxyNodeState. A fixed kind code picks the field. Text fields take a String and switches take a
 * Boolean. The port and alter id codes strip everything but digits before storing. Every call
 * returns kotlin.Unit.INSTANCE, so an instance can serve as a one-argument callback for a single
 * form control.
 */
package com.rendanex.v2.ui.screen;

public final class FieldSetterFunction implements functions.OneArgAction {
    /**
     * Picks the target field: codes 0 to 22 each name one field, and any other value falls to the
     * default branch.
     */
    public final int kind;
    public final ProxyNodeState state;

    public FieldSetterFunction(ProxyNodeState state, int kind) {
        this.kind = kind;
        this.state = state;
    }

    @Override
    public final Object invoke(Object value) {
        // Throws NullPointerException for a null value before any field is touched, so a null
        // never reaches a field from here.
        value.getClass();
        // The casts below throw ClassCastException when the value's type does not match the chosen
        // field, for example a Boolean sent with kind 0.
        switch (kind) {
            case 0:
                this.state.name.setValue((String) value);
                break;
            case 1:
                this.state.enabled.setValue((Boolean) value);
                break;
            case 2:
                this.state.type.setValue((String) value);
                break;
            case 3:
                this.state.server.setValue((String) value);
                break;
            case 4:
                this.state.network.setValue((String) value);
                break;
            case 5:
                this.state.wsPath.setValue((String) value);
                break;
            case 6:
                this.state.wsHost.setValue((String) value);
                break;
            case 7:
                this.state.grpcServiceName.setValue((String) value);
                break;
            case 8:
                this.state.tls.setValue((Boolean) value);
                break;
            case 9:
                this.state.sni.setValue((String) value);
                break;
            case 10:
                this.state.skipCertVerify.setValue((Boolean) value);
                break;
            case 11:
                this.state.clientFingerprint.setValue((String) value);
                break;
            case 12:
                this.state.udpEnabled.setValue((Boolean) value);
                break;
            case 13:
                this.state.dialerProxyEnabled.setValue((Boolean) value);
                break;
            case 14: {
                // Keep only the digits of the entered port
                String text = (String) value;
                StringBuilder builder = new StringBuilder();
                int length = text.length();
                for (int i = 0; i < length; i++) {
                    char c = text.charAt(i);
                    if (Character.isDigit(c)) {
                        builder.append(c);
                    }
                }
                this.state.port.setValue(builder.toString());
                break;
            }
            case 15:
                this.state.dialerProxy.setValue((String) value);
                break;
            case 16:
                this.state.cipher.setValue((String) value);
                break;
            case 17:
                this.state.password.setValue((String) value);
                break;
            case 18:
                this.state.uuid.setValue((String) value);
                break;
            case 19: {
                // Keep only the digits of the entered alter id
                String text = (String) value;
                StringBuilder builder = new StringBuilder();
                int length = text.length();
                for (int i = 0; i < length; i++) {
                    char c = text.charAt(i);
                    if (Character.isDigit(c)) {
                        builder.append(c);
                    }
                }
                this.state.alterId.setValue(builder.toString());
                break;
            }
            case 20:
                this.state.flow.setValue((String) value);
                break;
            case 21:
                this.state.password.setValue((String) value);
                break;
            case 22:
                this.state.username.setValue((String) value);
                break;
            // Any code outside 0 to 22 writes password, the same field that codes 17 and 21 write.
            default:
                this.state.password.setValue((String) value);
                break;
        }
        return kotlin.Unit.INSTANCE;
    }
}
