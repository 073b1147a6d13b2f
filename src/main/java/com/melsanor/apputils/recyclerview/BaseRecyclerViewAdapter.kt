package com.melsanor.apputils.recyclerview

import android.content.Context
import android.content.res.Resources
import android.util.SparseArray
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.RecyclerView.ViewHolder
import timber.log.Timber

/**
 * Base adapter implementing some often required features such as:
 *
 *  * Click and long click listeners
 *  * Resources
 *  * Layout inflater
 */
abstract class BaseRecyclerViewAdapter<VH : ViewHolder>(
  val context: Context,
) : RecyclerView.Adapter<VH>() {

  companion object {
    /**
     * Compared by equality against each entry of the payload list; its presence forces a full bind
     * even when other payloads are present.
     */
    @JvmField val PAYLOAD_REBIND: Any = "payload_rebind"
  }

  /**
   * When true, creation and binding of each view holder are logged through Timber.
   */
  var debugViewHolder: Boolean = false

  var isAttachedToRecyclerView: Boolean = false
    private set

  protected val resources: Resources = context.resources

  protected val inflater: LayoutInflater = LayoutInflater.from(context)

  /**
   * Keyed by view id, with -1 standing for the view returned by getClickableView; the initial
   * capacity of 5 is a hint, not a limit.
   */
  private val clickListeners = SparseArray<RecyclerViewItemClickListener<VH>>(5)
  private val longClickListeners = SparseArray<RecyclerViewItemLongClickListener<VH>>(5)

  /**
   * Builds a new view holder.
   *
   * @param parent the parent view group.
   * @param viewType the type of the view to create.
   */
  abstract fun createNewViewHolder(parent: ViewGroup, viewType: Int): VH

  /**
   * Runs on every bind, so listeners registered after holders were created reach them on their
   * next bind. A holder with a missing target view is skipped for that id.
   */
  private fun setupClickListeners(holder: VH) {
    // Click listeners
    var i = 0
    val size = clickListeners.size()
    while (i < size) {
      val clickableViewId = clickListeners.keyAt(i)
      val listener = clickListeners.valueAt(i)
      attachClickListener(holder, getClickableViewWithId(holder, clickableViewId), listener)
      i++
    }

    // Long click listeners
    i = 0
    val longSize = longClickListeners.size()
    while (i < longSize) {
      val clickableViewId = longClickListeners.keyAt(i)
      val listener = longClickListeners.valueAt(i)
      attachLongClickListener(holder, getLongClickableViewWithId(holder, clickableViewId), listener)
      i++
    }
  }

  /**
   * Used to attach a click listener to the view holder.
   * The default behaviour uses [RecyclerViewItemClickListener].
   *
   * @param holder the view holder to attach a listener to.
   * @param view the view to attach the listener to.
   * @param listener the listener to attach to the view.
   */
  protected fun attachClickListener(
    holder: VH,
    view: View?,
    listener: RecyclerViewItemClickListener<VH>?,
  ) {
    if (view == null) {
      return
    }

    // A null listener is stored by setClickListener like any other, and here it clears the
    // listener and makes the view non-clickable again.
    if (listener == null) {
      view.setOnClickListener(null)
      view.isClickable = false
    } else {
      view.setOnClickListener { v ->
        val position = holder.adapterPosition
        if (position == RecyclerView.NO_POSITION) {
          // no need to handle these
          return@setOnClickListener
        }

        listener.onItemClicked(holder)
      }
    }
  }

  /**
   * Used to attach a long click listener to the view holder.
   * The default behaviour uses [RecyclerViewItemLongClickListener].
   *
   * @param holder the view holder to attach a listener to.
   * @param view the view to attach the listener to.
   * @param listener the listener to attach to the view.
   */
  private fun attachLongClickListener(
    holder: VH,
    view: View?,
    listener: RecyclerViewItemLongClickListener<VH>?,
  ) {
    val lView = view
    if (lView == null) {
      return
    }

    // Clearing only happens for ids registered with a null listener; ids never registered leave
    // the view's listeners untouched.
    if (listener == null) {
      lView.setOnLongClickListener(null)
      lView.isLongClickable = false
    } else {
      lView.setOnLongClickListener {
        val position = holder.adapterPosition
        // Returning false reports the long click as unconsumed, so the view's normal handling
        // continues.
        if (position == RecyclerView.NO_POSITION) {
          // no need to handle these
          return@setOnLongClickListener false
        }

        listener.onItemLongClicked(holder)
      }
    }
  }

  private fun getClickableViewWithId(holder: VH, id: Int): View? {
    // -1 is the reserved key for the holder's own clickable view and is never looked up with
    // findViewById.
    return if (id == -1) {
      getClickableView(holder)
    } else {
      holder.itemView.findViewById<View?>(id)
    }
  }

  private fun getLongClickableViewWithId(holder: VH, id: Int): View? {
    return if (id == -1) {
      getLongClickableView(holder)
    } else {
      holder.itemView.findViewById<View?>(id)
    }
  }

  /**
   * Returns the view that should get the click listener for -1.
   *
   *
   * Default implementation returns the view holder's item view.
   *
   * @param holder the view holder to get a view from.
   */
  open fun getClickableView(holder: VH): View? {
    return holder.itemView
  }

  /**
   * Returns the view that should get the long click listener for -1.
   *
   *
   * Default implementation returns the view holder's item view.
   *
   * @param holder the view holder to get a view from.
   */
  open fun getLongClickableView(holder: VH): View? {
    return holder.itemView
  }

  /**
   * Sets a click listener that should trigger when the specified view is clicked.
   *
   * @param viewId the id of the view that should trigger the click listener.
   * @param listener the listener to trigger.
   */
  fun setClickListener(viewId: Int, listener: RecyclerViewItemClickListener<VH>?) {
    // Registering the same id again replaces the earlier listener; existing holders pick up the
    // change on their next bind.
    clickListeners.put(viewId, listener)
  }

  /**
   * Returns the click listener for -1.
   */
  fun getItemClickListener(): RecyclerViewItemClickListener<VH>? {
    return getClickListener(-1)
  }

  /**
   * Sets a listener that should be triggered when an item is clicked.
   */
  fun setItemClickListener(value: RecyclerViewItemClickListener<VH>?) {
    setClickListener(-1, value)
  }

  /**
   * Gets a click listener that should trigger when the specified view is clicked.
   *
   * @param viewId the id of the view that should trigger the click listener.
   */
  fun getClickListener(viewId: Int): RecyclerViewItemClickListener<VH>? {
    return clickListeners.get(viewId)
  }

  /**
   * Sets a long click listener that should trigger when the specified view is long clicked.
   *
   * @param viewId the id of the view that should trigger the click listener.
   * @param listener the listener to trigger.
   */
  fun setLongClickListener(viewId: Int, listener: RecyclerViewItemLongClickListener<VH>?) {
    longClickListeners.put(viewId, listener)
  }

  /**
   * Gets a long click listener that should trigger when the specified view is long clicked.
   *
   * @param viewId the id of the view that should trigger the click listener.
   */
  fun getLongClickListener(viewId: Int): RecyclerViewItemLongClickListener<VH>? {
    return longClickListeners.get(viewId)
  }

  /**
   * Returns the long click listener for -1.
   */
  fun getItemLongClickListener(): RecyclerViewItemLongClickListener<VH>? {
    return getLongClickListener(-1)
  }

  /**
   * Sets a listener that should be triggered when an item is long clicked.
   */
  fun setItemLongClickListener(value: RecyclerViewItemLongClickListener<VH>?) {
    setLongClickListener(-1, value)
  }

  override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
    super.onAttachedToRecyclerView(recyclerView)
    isAttachedToRecyclerView = true
  }

  override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
    super.onDetachedFromRecyclerView(recyclerView)
    isAttachedToRecyclerView = false
  }

  /**
   * Called when this adapter creates a new view holder.
   *
   * @param viewType the view type of the new view holder.
   * @param holder the view holder just created.
   */
  protected open fun onViewHolderCreated(viewType: Int, holder: VH) {
    // no-op
  }

  override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VH {
    val holder = createNewViewHolder(parent, viewType)
    if (debugViewHolder) {
      Timber.d(
        "onCreateViewHolder(%s, %d) = %s[%s]",
        parent,
        viewType,
        holder.javaClass.simpleName,
        holder,
      )
    }
    onViewHolderCreated(viewType, holder)
    return holder
  }

  override fun onBindViewHolder(
    holder: VH,
    position: Int,
    payloads: MutableList<Any>,
  ) {
    if (debugViewHolder) {
      Timber.d(
        "onBindViewHolder(%s[%s, viewType=%d], %d)",
        holder.javaClass.simpleName,
        holder,
        holder.itemViewType,
        position,
      )
    }

    // Listeners are attached before binding, also for payload-only binds, so subclasses can
    // override them inside onBindViewHolder.
    setupClickListeners(holder)

    // An empty list means a full rebind per RecyclerView's contract; any other payloads go to
    // handlePayloads unless PAYLOAD_REBIND is among them.
    if (payloads.isEmpty() || payloads.contains(PAYLOAD_REBIND)) {
      onBindViewHolder(holder, position)
    } else {
      handlePayloads(holder, position, payloads)
    }
  }

  /**
   * Detects payloads notifications and binds the views.
   *
   * @param holder the holder to bind.
   * @param position the position of the item to bind.
   * @param payloads the payload that caused the bind. The payload argument will be the same as in [notifyItemChanged][RecyclerView.Adapter.notifyItemChanged].
   */
  protected open fun handlePayloads(holder: VH, position: Int, payloads: List<Any>) {
    // no-op
  }

  override fun onViewRecycled(holder: VH) {
    super.onViewRecycled(holder)
    // Holders opt in to recycle cleanup by implementing Recyclable.
    if (holder is Recyclable) {
      holder.onRecycled()
    }
  }

  override fun onFailedToRecycleView(holder: VH): Boolean {
    // A TransientState holder decides whether a view with transient state may still be recycled;
    // other holders use RecyclerView's default answer.
    return (holder as? TransientState)?.onFailedToRecycle()
      ?: super.onFailedToRecycleView(holder)
  }
}

/**
 * See [BaseRecyclerViewAdapter.setClickListener].
 */
inline fun <VH : ViewHolder> BaseRecyclerViewAdapter<VH>.setClickListener(
  viewId: Int,
  crossinline listener: (VH) -> Unit,
) {
  setClickListener(viewId, object : RecyclerViewItemClickListener<VH> {
    override fun onItemClicked(holder: VH) = listener.invoke(holder)
  })
}

/**
 * See [BaseRecyclerViewAdapter.setItemClickListener].
 */
inline fun <VH : ViewHolder> BaseRecyclerViewAdapter<VH>.setItemClickListener(
  crossinline listener: (VH) -> Unit,
) {
  setItemClickListener(object : RecyclerViewItemClickListener<VH> {
    override fun onItemClicked(holder: VH) = listener.invoke(holder)
  })
}

/**
 * See [BaseRecyclerViewAdapter.setItemLongClickListener].
 */
inline fun <VH : ViewHolder> BaseRecyclerViewAdapter<VH>.setItemLongClickListener(
  crossinline listener: (VH) -> Boolean,
) {
  setItemLongClickListener(object : RecyclerViewItemLongClickListener<VH> {
    override fun onItemLongClicked(holder: VH): Boolean = listener.invoke(holder)
  })
}

/**
 * See [BaseRecyclerViewAdapter.setLongClickListener].
 */
inline fun <VH : ViewHolder> BaseRecyclerViewAdapter<VH>.setLongClickListener(
  viewId: Int,
  crossinline listener: (VH) -> Boolean,
) {
  setLongClickListener(viewId, object : RecyclerViewItemLongClickListener<VH> {
    override fun onItemLongClicked(holder: VH): Boolean = listener.invoke(holder)
  })
}
