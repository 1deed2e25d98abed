/*
 * Shows a non-cancelable dialog where the user picks a birth month and year on two wheels.
 * onCreateView inflates and checks the layout by hand. onViewCreated fills the month wheel
 * (hourWheel) and the year wheel (minuteWheel) and attaches BirthdayWheelListener, which reads
 * binding back through this fragment to narrow the months when the current year is chosen. The
 * close view dismisses, and the save view is handled by ClickListener.
 */
package profiletag

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.FrameLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.fragment.app.DialogFragment
import androidx.viewbinding.ViewBindings
import app.binding.WheelBinding as DialogChooseBirthdayBinding
import app.dialogs.TertiaryCancelDispatcher
import app.dispatch.ViewUtils
import app.listener2.ClickListener
import app.util2.FileUtils
import com.tallatro.view.wheelview.WheelView
import cool.wallpapers.themes.widget.icon.background.pack.R
import java.util.Calendar

class BirthdayDialogFragment : DialogFragment() {

    /**
     * This must be assigned in onCreateView before onViewCreated or the wheel listener reads it.
     */
    var binding: DialogChooseBirthdayBinding by ViewUtils.autoCleared(this)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(1, R.style.CenterDialogStyle)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // The title bar is dropped and the slide animation set before the content view is
        // returned, because a window feature must be requested before content is added.
        dialog?.window?.requestFeature(Window.FEATURE_NO_TITLE)
        dialog?.window?.apply {
            attributes?.apply {
                windowAnimations = R.style.BottomSlideAnimeStyle
            }
        }
        val view = inflater.inflate(R.layout.dialog_choose_birthday, container, false)
        // Every required child must exist; the id of the first missing one is reported
        var id = R.id.iv_close
        val ivClose = ViewBindings.findChildViewById<AppCompatImageView>(view, id)
        if (ivClose != null) {
            id = R.id.tv_report_title
            if (ViewBindings.findChildViewById<AppCompatTextView>(view, id) != null) {
                id = R.id.tv_save
                val tvSave = ViewBindings.findChildViewById<AppCompatTextView>(view, id)
                if (tvSave != null) {
                    id = R.id.wheel_month
                    val wheelMonth = ViewBindings.findChildViewById<WheelView>(view, id)
                    if (wheelMonth != null) {
                        id = R.id.wheel_year
                        val wheelYear = ViewBindings.findChildViewById<WheelView>(view, id)
                        if (wheelYear != null) {
                            // Casting the root requires the layout's root to be a FrameLayout;
                            // otherwise this throws ClassCastException. The report title view is
                            // only checked for presence and is not passed on.
                            binding = DialogChooseBirthdayBinding(
                                view as FrameLayout, ivClose, tvSave, wheelMonth, wheelYear
                            )
                            return binding.root
                        }
                    }
                }
            }
        }
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: $resourceName")

    }

    override fun onStart() {
        super.onStart()
        dialog?.apply {
            // With cancel and outside-touch disabled, back presses and taps outside do not close
            // the dialog, so the close view is the way out.
            setCancelable(false)
            setCanceledOnTouchOutside(false)
            setOnCancelListener(TertiaryCancelDispatcher.SECOND)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val months = resources.getStringArray(R.array.choose_birthday_month_list)
        val nowMonth = Calendar.getInstance().get(Calendar.MONTH)
        // Calendar.MONTH is zero-based, so the range includes the current month; in March (2) it
        // keeps the first three names. The month array needs at least as many entries as the
        // current month index plus one.
        val monthsUntilNow: List<String> = (0..nowMonth).map { months[it] }.toMutableList()
        val allMonths = months.toMutableList()
        val currentYear = Calendar.getInstance().get(Calendar.YEAR)
        // Years run from 100 years back through the current year inclusive, 101 entries in all,
        // oldest first.
        val yearList = ((currentYear - 100)..currentYear).toList()
        binding.hourWheel.setDataItems(allMonths)
        binding.minuteWheel.apply {
            setDataItems(yearList)

            // With 101 entries the start index is 101 - 16 - 1 = 84, which holds currentYear - 16,
            // so the wheel opens sixteen years back.
            val initIndex = yearList.size - 16 - 1
            isResetSelectedPosition = false
            setSelectedPosition(initIndex, false)
        }
        binding.minuteWheel.setOnItemSelectedListener(
            BirthdayWheelListener(
                currentYear,
                this@BirthdayDialogFragment,
                allMonths,
                monthsUntilNow
            )
        )

        binding.icon.setOnClickListener {
            // dismissAllowingStateLoss does not throw if the fragment's state has already been
            // saved.
            dismissAllowingStateLoss()
        }

        // The save button hands the chosen month and year to ClickListener's case 27.
        FileUtils.setThrottledClickListener(binding.title, ClickListener(this, 27))
    }

    companion object {

        /**
         * The caller's source string is stored in the arguments under the key "source".
         */
        fun newInstance(source: String): BirthdayDialogFragment {
            val bundle = Bundle().apply {
                putString("source", source)
            }
            return BirthdayDialogFragment().apply {
                arguments = bundle
            }
        }
    }
}
