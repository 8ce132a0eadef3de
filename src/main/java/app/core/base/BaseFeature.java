/*
 * Abstract base that adds no members to TextUtils.
 */
package app.core.base;

import app.text.TextUtils;

public abstract class BaseFeature extends TextUtils {}
