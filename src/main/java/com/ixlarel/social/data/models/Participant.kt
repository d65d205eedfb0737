/*
 * Small participant record holding an id and a nickname.
 */
package com.ixlarel.social.data.models

data class Participant(
    val id: Int = 0,
    val nickname: String = ""
)
