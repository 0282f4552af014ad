/*
 * Builds one display string from a list of permission identifiers. Storage permissions are merged
 * under one name, and camera and microphone get fixed names. Any other permission shows its text
 * after the last dot.
 */
package permission

import android.Manifest

/**
 * Names permissions for the request popup and dialogs, e.g. "存储权限".
 */
object PermissionHelper {

    fun getPermissionString(permissions: MutableList<String>): String {
        // The LinkedHashSet drops repeats but keeps first-seen order, so [CAMERA,
        // READ_EXTERNAL_STORAGE, WRITE_EXTERNAL_STORAGE] gives 相机权限、存储权限.
        val names = LinkedHashSet<String>()
        for (permission in permissions) {
            names.add(
                when (permission) {
                    Manifest.permission.MANAGE_EXTERNAL_STORAGE,
                    Manifest.permission.READ_EXTERNAL_STORAGE,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE -> "存储权限"
                    Manifest.permission.CAMERA -> "相机权限"
                    Manifest.permission.RECORD_AUDIO -> "麦克风权限"
                    else -> permission.substringAfterLast(".")
                }
            )
        }
        // An empty list gives an empty string.
        return names.joinToString("、")
    }
}
