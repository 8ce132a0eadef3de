/*
 * The NoArgAction that compiled-form code builds by kind, as a function of that name. Kind 2 is
 * the click sink of a sheet: it takes the click and does nothing, so the click does not reach
 * the scrim behind the sheet.
 */
package functions

fun NoArgAction(kind: Int): NoArgAction = ClickSink(kind)

private class ClickSink(val kind: Int) : NoArgAction {
    override fun invoke(): Any? = Unit
}
