/*
 * Names one imported profile: the subscription store that keeps the imported folders, and the
 * profile's id, the folder under noBackupFilesDir/imported where its providers live.
 */
package profile

import com.rendanex.subscription.SubscriptionStore

class ProfileRef(
    @JvmField val store: SubscriptionStore,
    @JvmField val id: String
)
