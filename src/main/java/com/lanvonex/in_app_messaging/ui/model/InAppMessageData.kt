package com.lanvonex.in_app_messaging.ui.model

import android.os.Parcelable

import com.lanvonex.in_app_messaging.data.model.InAppMessageActionType

import kotlinx.parcelize.Parcelize

@Parcelize
data class InAppMessageData(
    val id: String?,
    val imageUrl: String?,
    val headlineText: String?,
    val descriptionText: String?,
    val actionButtonText: String?,
    val dismissButtonText: String?,
    val actionType: InAppMessageActionType?
) : Parcelable {

    // True when the description contains a line starting with a list marker (+, * or -)
    fun hasBulletList(): Boolean {
        return descriptionText?.contains(Regex("\\n[+*-]")) ?: false
    }

    companion object
}
