/*
 * Builds the emoji picker's group list and, as a side effect, stores the tab colours on the shared
 * view model. It reads two colour resources first. It then picks one of two fixed layouts by
 * SystemUtils.hasEmojiGlyph(): eight groups from the emoji_eight_* arrays, or five groups from the
 * emoji_* arrays. Each group pairs an icon bitmap from the imported getBitmapFromResource with its
 * string array turned into a list. The scope argument is never used.
 */
package app.diy.bgedit

import androidx.core.content.ContextCompat
import app.util2.SystemUtils
import app.wallpaper.util.getBitmapFromResource
import com.tallatro.wallpaper.WallpaperApplication
import com.tallatro.wallpaper.data.model.diy.DiyEmojiGroup
import com.tallatro.wallpaper.data.model.diy.DiyTabMenuColor
import cool.wallpapers.themes.widget.icon.background.pack.R
import kotlinx.coroutines.CoroutineScope

/**
 * 设置Tab颜色并加载表情分组
 */
internal class EmojiListTask(
    private val viewModel: DiyEditSharedViewModel
) : suspend (CoroutineScope) -> List<DiyEmojiGroup> {
    override suspend fun invoke(scope: CoroutineScope): List<DiyEmojiGroup> {
        // Colours and string arrays are resolved against the Application held by the view model,
        // so no Activity context is needed.
        val application = viewModel.getApplication<WallpaperApplication>()
        // bgColor2 is the enabled colour and bgColor the disabled one. DiyTabMenuColor receives
        // them in that order, enabled first.
        val bgColor2 = ContextCompat.getColor(application, R.color.diy_tab_bg_enable_color)
        val bgColor = ContextCompat.getColor(application, R.color.diy_tab_bg_disabled_color)
        // The colour is stored before any emoji loading, so the view model already holds it even
        // if a later resource lookup throws.
        viewModel.tabMenuColor = DiyTabMenuColor(bgColor2, bgColor)

        val resources = application.getResources()
        val eightEmojiList = ArrayList<DiyEmojiGroup>()
        // This branch decides both how many groups there are and which arrays feed them. The order
        // of the add calls is the order of the returned list.
        if (SystemUtils.hasEmojiGlyph()) {
            //显示笑脸与人物
            val facesBitmap = viewModel.getBitmapFromResource(R.drawable.ic_diy_emoji_people)
            // The string array is converted to an immutable List copy, so the group does not share
            // the array returned by Resources.
            val facesEmojis = resources.getStringArray(R.array.emoji_eight_smiley_people).toList()
            eightEmojiList.add(DiyEmojiGroup(facesBitmap, facesEmojis))

            //显示动物与自然
            val natureBitmap = viewModel.getBitmapFromResource(R.drawable.ic_diy_emoji_nature)
            val natureEmojis =
                resources.getStringArray(R.array.emoji_eight_animals_nature).toList()
            eightEmojiList.add(DiyEmojiGroup(natureBitmap, natureEmojis))

            //显示食物与饮料
            val foodBitmap = viewModel.getBitmapFromResource(R.drawable.ic_diy_emoji_cake)
            val foodEmojis = resources.getStringArray(R.array.emoji_eight_food_drink).toList()
            eightEmojiList.add(DiyEmojiGroup(foodBitmap, foodEmojis))


            //显示旅行与地点
            val travelBitmap = viewModel.getBitmapFromResource(R.drawable.ic_diy_emoji_places)
            val travelEmojis =
                resources.getStringArray(R.array.emoji_eight_travel_places).toList()
            eightEmojiList.add(DiyEmojiGroup(travelBitmap, travelEmojis))


            //显示活动
            val activityBitmap = viewModel.getBitmapFromResource(R.drawable.ic_diy_emoji_basketball)
            val activityEmojis = resources.getStringArray(R.array.emoji_eight_activity).toList()
            eightEmojiList.add(DiyEmojiGroup(activityBitmap, activityEmojis))


            //显示物品
            val objectBitmap = viewModel.getBitmapFromResource(R.drawable.ic_diy_emoji_objects)
            val objectEmojis = resources.getStringArray(R.array.emoji_eight_objects).toList()
            eightEmojiList.add(DiyEmojiGroup(objectBitmap, objectEmojis))


            //显示符号
            val symbolBitmap = viewModel.getBitmapFromResource(R.drawable.ic_diy_emoji_symbols)
            val symbolEmojis =
                resources.getStringArray(R.array.emoji_eight_symbols).toList()
            eightEmojiList.add(DiyEmojiGroup(symbolBitmap, symbolEmojis))


            //显示旗帜
            val flagBitmap = viewModel.getBitmapFromResource(R.drawable.ic_diy_emoji_flag)
            val flagEmojis = resources.getStringArray(R.array.emoji_eight_flags).toList()
            eightEmojiList.add(DiyEmojiGroup(flagBitmap, flagEmojis))
        } else {
            //显示笑脸与人物
            val facesBitmap = viewModel.getBitmapFromResource(R.drawable.ic_diy_emoji_people)
            // Besides using different arrays, this branch also changes the order: faces, objects,
            // nature, places, symbols. It has no food, activity or flag groups.
            val facesEmojis = resources.getStringArray(R.array.emoji_faces).toList()
            eightEmojiList.add(DiyEmojiGroup(facesBitmap, facesEmojis))

            //显示物品
            val objectBitmap = viewModel.getBitmapFromResource(R.drawable.ic_diy_emoji_objects)
            val objectEmojis = resources.getStringArray(R.array.emoji_objects).toList()
            eightEmojiList.add(DiyEmojiGroup(objectBitmap, objectEmojis))

            //显示动物与自然
            val natureBitmap = viewModel.getBitmapFromResource(R.drawable.ic_diy_emoji_nature)
            val natureEmojis = resources.getStringArray(R.array.emoji_nature).toList()
            eightEmojiList.add(DiyEmojiGroup(natureBitmap, natureEmojis))

            //显示旅行与地点
            val travelBitmap = viewModel.getBitmapFromResource(R.drawable.ic_diy_emoji_places)
            val travelEmojis = resources.getStringArray(R.array.emoji_places).toList()
            eightEmojiList.add(DiyEmojiGroup(travelBitmap, travelEmojis))

            //显示符号
            val symbolBitmap = viewModel.getBitmapFromResource(R.drawable.ic_diy_emoji_symbols)
            val symbolEmojis = resources.getStringArray(R.array.emoji_symbols).toList()
            eightEmojiList.add(DiyEmojiGroup(symbolBitmap, symbolEmojis))
        }
        // The list holds eight groups after the first branch and five after the second. A new
        // ArrayList is built on every call, with no caching.
        return eightEmojiList
    }
}
