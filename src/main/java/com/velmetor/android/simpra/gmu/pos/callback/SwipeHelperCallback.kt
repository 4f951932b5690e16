/*
 * Reveals a row of tappable buttons when a RecyclerView item is swiped left. onChildDraw creates
 * and caches buttons for each position, scales the finger offset to the buttons' total width and
 * paints them behind the item. onSwiped records the open position and adopts that row's buttons as
 * tap targets. The public onTouchListener, once set on a view, sends taps inside the open row to a
 * gesture detector that dispatches them to buttons. A touch outside the row, or a button tap,
 * queues the position in recoverQueue, and recoverSwipedItem redraws it closed.
 */
package com.velmetor.android.simpra.gmu.pos.callback

import android.annotation.SuppressLint
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Point
import android.graphics.Rect
import android.graphics.RectF
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.View
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.RecyclerView.ViewHolder
import kotlin.collections.toList
import extensions.toArrayList
import java.util.LinkedList

abstract class SwipeHelperCallback(
    private val recyclerView: RecyclerView,
    private val swipeButtonWidth: Int
) : ItemTouchHelper.SimpleCallback(0, ItemTouchHelper.LEFT) {
    /**
     * -1 means no row is open; onSwiped sets it, and a button tap or a touch outside the row
     * resets it.
     */
    private var swipedPosition = -1
    /**
     * Starts at half the item width; after each swipe it becomes 0.5 × button count ×
     * swipeButtonWidth, for example 2 buttons of 150 give 150.
     */
    private var swipeThreshold = 0.5f
    /**
     * Buttons built during drawing, keyed by adapter position, so one swipe creates each row's
     * buttons once; emptied in onSwiped.
     */
    private val buttonsBuffer: MutableMap<Int, ArrayList<SwipeButton>> = HashMap()
    private val recoverQueue= RecoverQueue()

    private var swipeButtons = mutableListOf<SwipeButton>()
    private val rect = Rect()
    /**
     * Lazy because gestureListener is initialised after this property, so an eager initialiser
     * would receive an uninitialised listener.
     */
    private val gestureDetector by lazy { GestureDetector(recyclerView.context, gestureListener) }
    private val gestureListener = object:
        GestureDetector.SimpleOnGestureListener(){

        // Every button whose last drawn rectangle holds the tap fires its listener, then the row
        // is queued and redrawn closed.
        override fun onSingleTapConfirmed(e: MotionEvent): Boolean {

            swipeButtons.forEach {
                if (it.onClick(e.x, e.y)) {
                    recoverQueue.add(swipedPosition)
                    swipedPosition = -1
                    recoverSwipedItem()
                }
            }
            return true
        }

    }


    /**
     * Always returns false so the event still reaches the view's own handling; raw screen
     * coordinates are compared with the row's global visible rectangle.
     */
    @SuppressLint("ClickableViewAccessibility")
    val onTouchListener = View.OnTouchListener { _, event ->
        if (swipedPosition < 0)
            return@OnTouchListener false

        val point = Point(event.rawX.toInt(), event.rawY.toInt())
        // If the open row is no longer bound to a view, the event is ignored.
        val swipeViewHolder: ViewHolder? = recyclerView.findViewHolderForAdapterPosition(swipedPosition)
        val swipedItem: View? = swipeViewHolder?.itemView
        if (swipedItem != null) {
            swipedItem.getGlobalVisibleRect(rect)

            if (event.action == MotionEvent.ACTION_DOWN ||
                event.action == MotionEvent.ACTION_UP ||
                event.action == MotionEvent.ACTION_MOVE
            ) {
                // Only the vertical bounds are checked, so any touch at the row's height counts as
                // inside.
                if (rect.top < point.y && rect.bottom > point.y) {
                    gestureDetector.onTouchEvent(event)
                }
                else {
                    recoverQueue.add(swipedPosition)
                    swipedPosition = -1
                    recoverSwipedItem()
                }
            }
        }
        false
    }

    override fun onMove(recyclerView: RecyclerView, viewHolder: ViewHolder, target: ViewHolder): Boolean {
        return false
    }







    private fun drawButtons(c: Canvas,
                            itemView: View,
                            buffer: List<SwipeButton>,
                            pos: Int,
                            maxDX: Float) {
        var right = itemView.right.toFloat()
        // maxDX is negative, so dw is positive; buttons get equal slices drawn right to left, e.g.
        // 3 buttons and maxDX -300 give 100 px each, the first at right-100..right.
        val dw = -1 * maxDX / buffer.size

        buffer.forEach {
            val left = right - dw
            it.onDraw(
                c,
                RectF(left, itemView.top.toFloat(), right, itemView.bottom.toFloat()),
                pos
            )

            right = left
        }
    }

    /**
     * Drains the queue and notifies the adapter for each non-negative position so the item is
     * rebound without its swipe offset; the -1 that onSwiped may queue is skipped.
     */
    @Synchronized
    private fun recoverSwipedItem() {
        while (!recoverQueue.isEmpty()) {
            val pos: Int? = recoverQueue.poll()

            if((pos?:-1) > -1){
                recyclerView.adapter?.notifyItemChanged(pos!!)
            }
        }
    }

    override fun getSwipeThreshold(viewHolder: ViewHolder): Float {
        return swipeThreshold
    }

    /**
     * A tenth of the default escape velocity lets a slower fling count as a swipe.
     */
    override fun getSwipeEscapeVelocity(defaultValue: Float): Float {
        return defaultValue * 0.1f
    }

    override fun getSwipeVelocityThreshold(defaultValue: Float): Float {
        return defaultValue * 5
    }

    override fun onChildDraw(c: Canvas, recyclerView: RecyclerView, viewHolder: ViewHolder, dX: Float, dY: Float, actionState: Int, isCurrentlyActive: Boolean) {
        val pos : Int = viewHolder.adapterPosition
        val itemView : View = viewHolder.itemView
        val buffer : MutableList<SwipeButton>?

        if(pos < 0){
            swipedPosition = pos
            return
        }


        var newDX = dX
        if(actionState == ItemTouchHelper.ACTION_STATE_SWIPE){
            if(dX < 0){
                if(!buttonsBuffer.containsKey(pos))
                {
                    buffer = createSwipeButton().toList().toArrayList().also {
                        buttonsBuffer[pos] = it
                    }

                }

                else
                    buffer = buttonsBuffer[pos]!!

                // Maps the full item width onto the buttons' total width: width 1000, 2 buttons of
                // 150 and dX -500 give newDX = 2 × -500 × 150 / 1000 = -150.
                newDX = (buffer.size * dX * swipeButtonWidth) / itemView.width
                drawButtons(c, itemView, buffer, pos, newDX)
            }
        }

        // The scaled offset is passed on so the item moves only as far as the drawn buttons.
        super.onChildDraw(c, recyclerView, viewHolder, newDX, dY, actionState, isCurrentlyActive)
    }

    override fun onSwiped(viewHolder: ViewHolder, direction: Int) {
        val pos = viewHolder.adapterPosition

        // The previously open row is queued so only one row stays open.
        if(swipedPosition != pos)
        {
            recoverQueue.add(swipedPosition)
        }

        swipedPosition = pos

        if(buttonsBuffer.containsKey(swipedPosition)){
            // Keeps a reference to the list, so the clear below removes only the map entries, not
            // these buttons.
            swipeButtons = buttonsBuffer[swipedPosition]!!
        }

        else{
            swipeButtons.clear()
        }

        // Emptied so the next swipe creates fresh buttons for each row.
        buttonsBuffer.clear()
        swipeThreshold = 0.5f * swipeButtons.size * swipeButtonWidth
        recoverSwipedItem()

    }
    abstract fun createSwipeButton() : List<SwipeButton>
    class SwipeButton(private val text:String,
                      private val textColor: Int,
                      private val textSize: Int,
                      private val backgroundColor:Int,
                      private val swipeButtonClickListener: SwipeButtonClickListener){

        // Both are set in onDraw; until a button is drawn, onClick returns false.
        private var  position: Int = 0
        private var clickRegion :RectF? = null

        fun onClick(x: Float, y: Float): Boolean {

            if(clickRegion != null && clickRegion!!.contains(x,y))
            {
                swipeButtonClickListener.onSwipeButtonClick(position)
                return true
            }
            return false
        }

        fun onDraw(c: Canvas, rect: RectF, pos: Int) {
            val paint = Paint()

            //draw background
            paint.color = backgroundColor
            c.drawRect(rect, paint)

            //draw Text
            paint.color = textColor
            paint.textSize = textSize.toFloat()

            val r = Rect()
            val cHeight = rect.height()
            val cWidth = rect.width()
            paint.textAlign = Paint.Align.LEFT
            paint.getTextBounds(text, 0, text.length, r)
            // Subtracting the text bounds' left and bottom offsets centres the glyphs themselves,
            // not the baseline box, inside the rectangle.
            val x = cWidth / 2f - r.width() / 2f - r.left
            val y = cHeight / 2f + r.height() / 2f - r.bottom
            c.drawText(text, rect.left + x, rect.top + y, paint)

            // The drawn rectangle becomes the tap region that onClick tests against.
            clickRegion = rect
            position = pos
        }

    }

    interface SwipeButtonClickListener{
        fun onSwipeButtonClick(position: Int)
    }

    // Queue that ignores positions already waiting to be recovered
    private class RecoverQueue : LinkedList<Int>(){
        /**
         * A duplicate returns false, so recoverSwipedItem notifies each row at most once per
         * drain.
         */
        override fun add(element: Int): Boolean {
            if(contains(element))
                return false

            return super.add(element)
        }
    }

}
