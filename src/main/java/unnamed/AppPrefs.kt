/*
 * Each setter writes one key with apply(), which saves in the background without blocking.
 * App.prefs must already be set.
 */
package unnamed

/** Writes the session into [App.prefs]. */
object AppPrefs {
    @JvmStatic
    fun saveToken(token: String) = App.prefs.edit().putString("token", token).apply()

    @JvmStatic
    fun saveUserId(userId: Int) = App.prefs.edit().putInt("user_id", userId).apply()

    @JvmStatic
    fun saveNickname(nickname: String) = App.prefs.edit().putString("nickname", nickname).apply()
}
