/*
 * Guesses an image file's extension from its first three bytes. It hex-encodes those bytes and
 * looks the uppercase string up in EXTENSIONS_BY_MAGIC.
 */
package app.util2

import java.io.File
import java.io.FileInputStream
import java.io.IOException
import java.util.Locale

object FileTypeUtils {
	fun bytesToHex(bytes: ByteArray): String {
		if (bytes.isEmpty()) {
			return ""
		}

		val sb = StringBuilder()
		for (b in bytes) {
			// %02x on a Byte prints two lowercase digits, with negative bytes shown as their
			// unsigned value, so -1 becomes "ff".
			sb.append(String.format("%02x", b))
		}

		return sb.toString()
	}

	val EXTENSIONS_BY_MAGIC = mapOf(
		"FFD8FF" to "jpg",
		"89504E" to "png",
		"474946" to "gif",
		"524946" to "webp",
		"000001" to "ico", // windows icon
		"424D36" to "bmp",
		"00000A" to "tga",
		"49492A" to "tif",
	)

	@Suppress("SpellCheckingInspection")
	fun detectImageExtension(file: File): String {
		var result: String? = null
		var fis: FileInputStream? = null
		try {
			fis = FileInputStream(file.path)

			val magicNumBytes = ByteArray(3)
			// A file shorter than three bytes leaves the unread slots at zero in the lookup key.
			fis.read(magicNumBytes, 0, magicNumBytes.size)

			val typeCode = bytesToHex(magicNumBytes)
			result = EXTENSIONS_BY_MAGIC[typeCode.uppercase(Locale.ENGLISH)]
		} catch (e: IOException) {
			e.printStackTrace()
		} finally {
			try {
				fis?.close()
			} catch (e: IOException) {
				e.printStackTrace()
			}
		}
		// Returns an empty string when the prefix is unknown or the file could not be read.
		return result ?: ""
	}
}
