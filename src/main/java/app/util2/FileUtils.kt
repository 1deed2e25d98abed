/*
 * File, time and view helpers. The helpers read JSON files through Gson, compute calendar-day
 * values in the default time zone from second-or-millisecond timestamps, format durations, and zip
 * a file or directory tree by recursing through addToZip.
 */
package app.util2

import android.annotation.SuppressLint
import android.view.View
import app.util.AppUtils
import com.google.gson.Gson
import java.io.Closeable
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.IOException
import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Date
import java.util.zip.ZipEntry
import java.util.zip.ZipOutputStream

object FileUtils {
	fun <T> readFileAs(fileParser: Gson, file: File, cls: Class<T>, deleteFileAfterRead: Boolean): T? {
		var obj: T? = null

		// Returns null when the file is missing, empty or fails to parse, because every exception
		// is swallowed.
		try {
			if (!file.exists()) {
				return null
			}
			val content = AppUtils.readFileText(file)
			// The file is deleted after it is read but before parsing, so it is gone even if
			// parsing fails.
			if (deleteFileAfterRead) {
				file.delete()
			}
			if (content.isEmpty()) {
				return null
			}

			obj = fileParser.fromJson(content, cls)
		} catch (e: Exception) {
		}

		return obj
	}

	/**
	 * @param timeStamp 毫秒值
	 * @return 今天结束剩余时间（秒）
	 */
	@SuppressLint("SimpleDateFormat")
	fun endOfDaySeconds(timeStamp: Long): Long {
		// A value with fewer than 13 digits is taken as seconds and scaled to milliseconds.
		val localTimeStamp = if (timeStamp.toString().length < 13) {
			timeStamp * 1000
		} else {
			timeStamp
		}
		try {
			val simpleDateFormat = SimpleDateFormat("yyyy-MM-dd")
			val endTime = simpleDateFormat.format(Date(localTimeStamp)) + " 23:59:59"
			simpleDateFormat.applyPattern("yyyy-MM-dd HH:mm:ss")
			val endTimeDate = simpleDateFormat.parse(endTime) ?: return -1
			// Seconds until 23:59:59 of the same local day. A timestamp at 23:00:00 yields 3599.
			// Any parse failure yields -1.
			return (endTimeDate.time - localTimeStamp) / 1000
		} catch (e: java.lang.Exception) {
			return -1
		}
	}

	/**
	 * Scales both timestamps the same way as endOfDaySeconds, then compares their yyyy-MM-dd
	 * strings in the default time zone.
	 */
	@SuppressLint("SimpleDateFormat")
	fun isSameDay(timeStampA: Long, timeStampB: Long): Boolean {
		val simpleDateFormat: DateFormat = SimpleDateFormat("yyyy-MM-dd")

		val localTimeStampA = if (timeStampA.toString().length < 13) {
			timeStampA * 1000
		} else {
			timeStampA
		}
		val startDay = simpleDateFormat.format(Date(localTimeStampA))

		val localTimeStampB = if (timeStampB.toString().length < 13) {
			timeStampB * 1000
		} else {
			timeStampB
		}
		val endDay = simpleDateFormat.format(Date(localTimeStampB))

		return startDay == endDay
	}

	/**
	 * 设置有速度控制的点击监听器
	 * @param view view 需要设置的 view
	 * @param listener listener 点击事件的回调
	 */
	fun setThrottledClickListener(view: View, listener: View.OnClickListener) {
		//自定义监听器
		val mClickListener = ThrottledClickListener(view, 1000, true, listener)
		view.setOnClickListener(mClickListener)
	}

	/**
	 * Formats milliseconds as HH:MM:SS with hours wrapped at 24. For example, 3,725,000 gives 3725
	 * s, so second 5, minute 2, hour 1, which prints "01:02:05". Negative input gives "".
	 */
	fun formatDuration(duration: Long): String {
		if (duration < 0) {
			return ""
		}

		val sb = StringBuilder()

		var cur = duration / 1000 //转换为秒
		val second = cur % 60
		cur /= 60
		val minute = cur % 60
		val hour = cur / 60 % 24

		if (hour > 0) {
			sb.append(if (hour > 9) "$hour:" else if (hour > 0) "0$hour:" else "00:")
		} else {
			sb.append("00:")
		}
		sb.append(if (minute > 9) "$minute:" else if (minute > 0) "0$minute:" else "00:")
		sb.append(if (second > 9) second else if (second > 0) "0$second" else "00")

		return sb.toString()
	}

	fun zipDirectory(srcPath: String, zipFilePath: String): Boolean {
		try {
			// use closes the zip stream, and through it the file output, even if adding entries
			// throws.
			val zipOutputStream = ZipOutputStream(FileOutputStream(File(zipFilePath)))
			(zipOutputStream as Closeable).use {
				val srcFile = File(srcPath)
				// 如果是文件
				if (srcFile.isFile) {
					addToZip(zipOutputStream, srcFile, "")
				} else {
					// The children of a directory go in at the top level, so the source
					// directory's own name does not appear in entry paths.
					val files = srcFile.listFiles()
					// 递归添加子文件和文件夹
					if (files != null) {
						for (file in files) {
							addToZip(zipOutputStream, file, "")
						}
					}
				}
			}
		} catch (e: IOException) {
			e.printStackTrace()
			// addToZip catches its own IOExceptions, so only failures in creating or closing the
			// output reach this branch.
			return false
		}

		return true
	}

	/**
	 * Writes a file as one entry named parentPath + name. For a directory it recurses with "name/"
	 * appended to the prefix, so nested paths build up and directories get no entries of their
	 * own.
	 */
	@Throws(IOException::class)
	fun addToZip(zos: ZipOutputStream, file: File, parentPath: String) {
		try {
			if (file.isDirectory) {
				val files = file.listFiles() ?: return

				// 递归添加子文件和文件夹
				for (subFile in files) {
					addToZip(zos, subFile, parentPath + file.name + "/")
				}
			} else {
				val fis = FileInputStream(file)
				(fis as Closeable).use {
					val buffer = ByteArray(4096)
					// The entry must be opened before its bytes are written, and closed before the
					// next putNextEntry.
					zos.putNextEntry(ZipEntry(parentPath + file.name))
					var len: Int
					while (fis.read(buffer).also { len = it } != -1) {
						zos.write(buffer, 0, len)
					}

					// 关闭当前文件条目
					zos.closeEntry()
				}
			}
		} catch (e: IOException) {
			e.printStackTrace()
		}
	}
}
