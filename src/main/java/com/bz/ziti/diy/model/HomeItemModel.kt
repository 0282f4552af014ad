package com.bz.ziti.diy.model

import android.os.Parcel
import android.os.Parcelable

import com.bz.ziti.diy.App

/**
 * The mipmap ids are resolved lazily from iconS and position, then cached in icon, iconBig and
 * iconBlur.
 */
class HomeItemModel() : Parcelable {
    var title: String = ""
    var titleEn: String = ""
    var titleDetails: String = ""
    var type: String = ""
    private var iconS: String = ""
    private var position: Int = 0
    private var icon: Int = 0
    private var iconBig: Int = 0
    private var iconBlur: Int = 0

    constructor(
        iconS: String,
        position: Int,
        title: String,
        titleEn: String,
        type: String
    ) : this() {
        this.iconS = iconS
        this.position = position
        this.title = title
        this.titleEn = titleEn
        this.type = type
    }

    /**
     * Fields are read in exactly the order writeToParcel writes them, and any null string becomes
     * "". Reordering either side breaks the round trip.
     */
    constructor(parcel: Parcel) : this() {
        title = parcel.readString() ?: ""
        titleEn = parcel.readString() ?: ""
        titleDetails = parcel.readString() ?: ""
        type = parcel.readString() ?: ""
        iconS = parcel.readString() ?: ""
        position = parcel.readInt()
        icon = parcel.readInt()
        iconBig = parcel.readInt()
        iconBlur = parcel.readInt()
    }

    /**
     * Resource name is iconS plus a two-digit position, e.g. "ic" with position 3 gives "ic03".
     * getIdentifier returns 0 when no such resource exists, so a missing icon is looked up again
     * on every call.
     */
    fun loadIcon(): Int {
        if (icon == 0) {
            icon = App.getInstance().resources.getIdentifier(
                String.format(iconS + "%02d", position), "mipmap", App.getInstance().packageName
            )
        }
        return icon
    }

    /**
     * Same lookup with "_big", e.g. "ic_big03".
     */
    fun loadIconBig(): Int {
        if (iconBig == 0) {
            iconBig = App.getInstance().resources.getIdentifier(
                String.format(iconS + "_big%02d", position),
                "mipmap",
                App.getInstance().packageName
            )
        }
        return iconBig
    }

    /**
     * Same lookup with "_blur", e.g. "ic_blur03".
     */
    fun loadIconBlur(): Int {
        if (iconBlur == 0) {
            iconBlur = App.getInstance().resources.getIdentifier(
                String.format(iconS + "_blur%02d", position),
                "mipmap",
                App.getInstance().packageName
            )
        }
        return iconBlur
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(title)
        parcel.writeString(titleEn)
        parcel.writeString(titleDetails)
        parcel.writeString(type)
        parcel.writeString(iconS)
        parcel.writeInt(position)
        // Ids already resolved travel with the parcel, so the receiver skips the lookup.
        parcel.writeInt(icon)
        parcel.writeInt(iconBig)
        parcel.writeInt(iconBlur)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<HomeItemModel> {
        override fun createFromParcel(parcel: Parcel): HomeItemModel {
            return HomeItemModel(parcel)
        }

        override fun newArray(size: Int): Array<HomeItemModel?> {
            return arrayOfNulls(size)
        }
    }
}
