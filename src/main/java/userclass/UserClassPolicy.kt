/*
 * Decides whether a user's membership class reaches the class a merchant requires for a feature
 * such as AI Plus: a requirement of 0 or less is no gate, otherwise the user's class must be at
 * least the required one (a missing class counts as 0).
 */
package userclass

object UserClassPolicy {
    @JvmStatic
    fun isAllowed(minClass: Int, userClass: Int?): Boolean = minClass <= 0 || (userClass ?: 0) >= minClass
}
