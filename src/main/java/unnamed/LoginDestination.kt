package unnamed

/** Where sign-in goes after a verified code: the profile setup or the home screens. */
enum class LoginDestination {
    NEEDS_PROFILE,
    GO_HOME
}
