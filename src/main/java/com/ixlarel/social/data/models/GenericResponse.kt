package com.ixlarel.social.data.models

// ── Generic ─────────────────────────────────────────────────────────────────
data class GenericResponse(
    val success: Boolean,
    val message: String? = null,
    val error: String? = null
)
