/*
 * The defaults of the theme's two composition locals, read where no AppTheme provides them:
 * kind 0 gives the light blue gradient (LocalGradients), kind 1 the first visual style
 * (LocalStyleIndicator).
 */
package app.theme;

import com.rendanex.app.AppVisualStyle;

import kotlin.jvm.functions.Function0;

public final class ThemeLocalDefaults implements Function0<Object> {
    public final int kind;

    public ThemeLocalDefaults(int kind) {
        this.kind = kind;
    }

    @Override
    public Object invoke() {
        if (kind == 0) {
            return AppThemeColors.lightBlueGradient;
        }
        return AppVisualStyle.values()[0];
    }
}
