/*
 * Compound view in which a slider and a numeric text field both edit one age value. Both are
 * tinted with one color when age is under errorThreshold and another otherwise. A user drag on the
 * slider sets age and writes the text with the watcher detached, while typed text is parsed into
 * age and moves the slider. Disposables handed in through deliver are kept until the view detaches
 * or a DisposeAllEvent arrives. The EventBus registration is tied to window attach and detach.
 */
package com.ixdavel.android.app.ui.widgets

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import com.ixdavel.android.app.IxdavelApp
import com.ixdavel.android.core.bus.DisposeAllEvent
import com.rey.material.widget.EditText
import com.rey.material.widget.Slider
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import uk.co.chrisjenx.calligraphy.TypefaceUtils
import unnamed.SubscriptionSink
import unnamed.NumberRangeFilter
import unnamed.R
import unnamed.SimpleTextWatcher

class AgePickerBlock: LinearLayout, SubscriptionSink {

    private lateinit var agePickerS: Slider
    private lateinit var agePickerEt: EditText
    private val textWatcher = TextChangeWatcher()
    private val positionListener = PositionListener()
    /**
     * Setting age recolors both views, which are lateinit, so it must not be set before bindViews
     * has run.
     */
    var age: Int = 0
        set(value) { field = value; updateColors() }
    /**
     * With the default 18, age 17 takes the first color and 18 the second.
     */
    var errorThreshold = 18
        set(value) { field = value; updateColors() }

    private fun updateColors() {
        val color =  if (age < errorThreshold) Color.parseColor("#F05C5C") else Color.parseColor("#34D37D")
        agePickerS.setPrimaryColor(color)
        agePickerEt.setTextColor(color)
    }


    constructor(context: Context) : super(context) { init(context)}

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) { init(context) }

    constructor(context: Context, attrs: AttributeSet, defStyle: Int) : super(context, attrs, defStyle) { init(context) }

    private fun init(context: Context) {
        IxdavelApp.getInstance().getComponent().inject(this)
        inflateLayout(context)
    }

     private fun inflateLayout(context: Context) {
        // Inflated without a parent, so the layout gets its params from the addView call below:
        // full width and wrapped height.
        val view = LayoutInflater.from(context).inflate(R.layout.block_age_picker, null, false)
        bindViews(view)
        agePickerEt.typeface = TypefaceUtils.load(context.assets, context.getString(R.string.roboto_medium))
        // Replaces any existing input filters with one NumberRangeFilter built with 0 and 100.
        agePickerEt.filters = arrayOf(NumberRangeFilter(0, 100))
        addView(view, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))
    }

    private fun bindViews(view: View) {
         agePickerS = view.findViewById(R.id.age_picker_s)
         agePickerEt = view.findViewById(R.id.age_picker_et)
        agePickerS.setOnPositionChangeListener(positionListener)
        agePickerEt.addTextChangedListener(textWatcher)
    }

    /**
     * Looks up the same ids again from this view's own tree after XML inflation, reassigning
     * fields and listeners.
     */
    override fun onFinishInflate() {
        super.onFinishInflate()
        bindViews(this)
    }

    private inner class PositionListener : Slider.OnPositionChangeListener {
        override fun onPositionChanged(slider: Slider?, fromUser: Boolean, oldPos: Float, newPos: Float, oldValue: Int, newValue: Int) {
            // Programmatic moves, such as the one the text watcher makes, are ignored, so the two
            // views don't feed each other.
            if (fromUser) {
                age = newValue
                // Detach the watcher so writing the text doesn't feed back into the slider
                agePickerEt.removeTextChangedListener(textWatcher)
                agePickerEt.setText(age.toString())
                agePickerEt.addTextChangedListener(textWatcher)
            }
        }
    }

    private inner class TextChangeWatcher : SimpleTextWatcher() {

        override fun onTextChanged(text: CharSequence?, start: Int, lengthBefore: Int, lengthAfter: Int) {
            super.onTextChanged(text, start, lengthBefore, lengthAfter)
            // Parsed as a float, then truncated: "42.9" gives age 42. Text that is not a number
            // gives null and changes nothing.
            val number = text.toString().toFloatOrNull()
            number?.run {
                age = number.toInt()
                agePickerS.setOnPositionChangeListener(null)
                agePickerS.setOnPositionChangeListener(positionListener)
                agePickerS.setValue(age.toFloat(), false)

            }
        }
    }

    /**
     * clear disposes the held items but keeps the container usable, so later deliver calls still
     * work.
     */
    internal var compositeDisposable = CompositeDisposable()

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Registered only while attached, so the view gets DisposeAllEvent only while on screen.
        EventBus.getDefault().register(this)
    }

    override fun onDetachedFromWindow() {
        // Ends any work still running before the view leaves the window.
        compositeDisposable.clear()
        EventBus.getDefault().unregister(this)
        super.onDetachedFromWindow()
    }

    /**
     * Collects disposables from whoever drives this view, so they end with the view's lifecycle.
     */
    override fun deliver(d: Disposable) {
        compositeDisposable.add(d)
    }

    @Subscribe
    fun onDisposeAllEvent(disposeAllEvent: DisposeAllEvent) {
        compositeDisposable.clear()
    }

}
