/*
 * Empty interface whose implementer shown here is AuthFailure3.
 */
package com.rendanex.panel;

public interface AuthResult2 {
}
