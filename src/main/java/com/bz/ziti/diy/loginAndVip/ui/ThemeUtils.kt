/*
 * Turns a font file into an installable .hwt theme package and removes such packages. On a
 * background thread, installFont renders a thumbnail and a preview in the font and saves both as
 * JPEG in the cache temp directory. It then fills the description template from assets, copies the
 * template .hwt into the Huawei theme directory and adds the four files to it as zip entries.
 * deleteFontFiles removes a font and can also remove the theme built for it, found by the same
 * base-name rule.
 */
package com.bz.ziti.diy.loginAndVip.ui

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Typeface
import app.login.UserManager
import com.bz.ziti.diy.App
import com.bz.ziti.diy.util.AssetUtils
import com.bz.ziti.diy.util.BitmapUtils
import com.bz.ziti.diy.util.FileUtils
import java.io.File
import kotlin.concurrent.thread
import org.zeroturnaround.zip.FileSource
import org.zeroturnaround.zip.ZipUtil
import com.mobile.selfdom.reight.R

object ThemeUtils {
    /**
     * Null or missing files are ignored. With all set, the theme is found by stripping the last
     * extension, so MyFont.ttf maps to MyFont.hwt. The name must contain a dot; otherwise
     * lastIndexOf gives -1 and substring throws.
     */
    fun deleteFontFiles(font: File?, all: Boolean) {
        if (font == null) {
            return
        }
        if (!font.exists()) {
            return
        }
        FileUtils.deleteFile(font.getAbsolutePath())
        if (all) {
            val fontThemeDirPath = App.getInstance().getHuaweiThemeFile()
            val fontName = font.getName().substring(0, font.getName().lastIndexOf("."))
            FileUtils.deleteFile(fontThemeDirPath + "/" + fontName + ".hwt")
        }
    }

    // Builds a .hwt theme from the bundled template on a worker thread and reports success through event
    fun installFont(fontFile: File, event: (Boolean) -> Unit) {
        // Everything below runs off the main thread and event is invoked on this worker thread, so
        // a caller that touches views must switch threads itself.
        thread {
            val fontName = fontFile.getName().substring(0, fontFile.getName().lastIndexOf("."))

            val thumbnailBitmap: Bitmap = drawThumbnailBitmap(fontFile, fontName)
            val thumbnailPath: String = BitmapUtils.saveJpegBitmap(
                App.getInstance(),
                thumbnailBitmap,
                App.getInstance().getCacheTempPath()
            )

            val previewBitmap: Bitmap = drawPreviewBitmap(fontFile, fontName)
            val previewPath: String = BitmapUtils.saveJpegBitmap(
                App.getInstance(),
                previewBitmap,
                App.getInstance().getCacheTempPath()
            )

            val thumbnailFile: File = File(thumbnailPath)
            val previewFile: File = File(previewPath)

            // The signed-in user's name becomes the creator; with no user or no username, the app
            // name is used instead.
            var creator: String? = UserManager.getInstance().getUser()?.getUsername()
            if (creator == null) {
                creator = App.getInstance().getString(R.string.app_name)
            }

            // titleValue and createrValue are placeholders in the asset text, and every occurrence
            // of each is replaced.
            val descriptionContent: String = AssetUtils.readAssetText("theme/description.xml")
                .replace("titleValue", fontName)
                .replace("createrValue", creator!!)

            val descriptionFile: File =
                FileUtils.writeFile(App.getInstance().getCacheTempPath() + "/description.xml", descriptionContent)

            val newThemeFile: File = File(App.getInstance().getHuaweiThemeFile() + "/" + fontName + ".hwt")

            // The && chain short-circuits: if copying the template fails, the existence checks are
            // skipped and event(false) is reported.
            if (
                AssetUtils.copyAssetToFile("theme/font_theme.hwt", newThemeFile.getAbsolutePath())

                && thumbnailFile.exists()
                && previewFile.exists()
                && descriptionFile.exists()
            ) {
                // Entries are written into the copied template in place, at fixed paths, with the
                // font stored under the name DroidSansChinese.ttf.
                ZipUtil.addEntries(newThemeFile, arrayOf(

                    FileSource("preview/preview_fonts_0_50.png", previewFile),
                    FileSource("fonts/pic_font_default.jpg", thumbnailFile),
                    FileSource("fonts/DroidSansChinese.ttf", fontFile),
                    FileSource("description.xml", descriptionFile)
                ))

                event(true)
            }
            else {
                event(false)
            }
        }
    }

    private fun drawPreviewBitmap(font: File, fontName: String): Bitmap {
        // The preview is 980×1360 pixels, with black text on a white background.
        val out: Bitmap = Bitmap.createBitmap(980, 1360, Bitmap.Config.ARGB_8888)

        val canvas: Canvas = Canvas(out)
        canvas.drawColor(Color.WHITE)

        val paint: Paint = Paint()
        paint.setTextSize(46f)
        paint.setAntiAlias(true)
        paint.setColor(Color.BLACK)

        val typeface: Typeface = Typeface.createFromFile(font)
        paint.setTypeface(typeface)

        val textY: Float = 180f
        // Line pitch is the text size plus 20, so 46 + 20 = 66. Because index starts at 1, the six
        // baselines fall at 246, 312, 378, 444, 510 and 576, all at x = 40.
        val textHeight: Float = paint.getTextSize() + 20f

        var index: Int = 1

        canvas.drawText(fontName, 40f, textY + textHeight * index, paint)
        index++
        canvas.drawText(
            "此字体由" + App.getInstance().getString(R.string.app_name) + "App安装生成",
            40f,
            textY + textHeight * index,
            paint
        )
        index++
        canvas.drawText("abcdefghijklmnopqrstuvwxyz", 40f, textY + textHeight * index, paint)
        index++
        canvas.drawText("ABCDEFGHIJKLMNOPQRSTUVWXYZ", 40f, textY + textHeight * index, paint)
        index++
        canvas.drawText("0123456789", 40f, textY + textHeight * index, paint)
        index++
        canvas.drawText("/.,:;\'(!?)+-#=", 40f, textY + textHeight * index, paint)

        return out
    }

    private fun drawThumbnailBitmap(font: File, name: String): Bitmap {
        // A white 332×182 canvas, drawn with 18-pixel black text in the given font.
        val out: Bitmap = Bitmap.createBitmap(332, 182, Bitmap.Config.ARGB_8888)

        val canvas: Canvas = Canvas(out)
        canvas.drawColor(Color.WHITE)

        val paint: Paint = Paint()
        paint.setTextSize(18f)
        paint.setAntiAlias(true)
        paint.setColor(Color.BLACK)

        val typeface: Typeface = Typeface.createFromFile(font)
        paint.setTypeface(typeface)

        // Pitch is 18 + 10 = 28, so the four baselines are at 28, 56, 84 and 112 with x = 10,
        // which leaves the lower part of the 182-pixel height blank.
        val y: Float = paint.getTextSize() + 10f

        canvas.drawText(name, 10f, y, paint)
        canvas.drawText(
            "此字体由" + App.getInstance().getString(R.string.app_name) + "App安装生成",
            10f,
            2f * y,
            paint
        )
        // These two sample lines are shortened forms of the preview's letter, digit and
        // punctuation lines.
        canvas.drawText("abcdefghijABCDEFGHIJ", 10f, 3f * y, paint)
        canvas.drawText("0123456789/.,:;\'(!?)+-#=", 10f, 4f * y, paint)

        return out
    }
}
