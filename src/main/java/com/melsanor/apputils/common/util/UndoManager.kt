/*
 * Keeps an undo history as two stacks whose heads are the newest entries. Adding an operation
 * clears the redo stack and pushes onto the undo stack. Undo pops the top undo operation and
 * pushes the redo operation that its undo call returns, and redo does the reverse, so each
 * operation turns into its counterpart as it moves between stacks. After every change, listeners
 * get the specific callback and then onStateChanged, and an operation's onCleared runs whenever it
 * is discarded.
 */
package com.melsanor.apputils.common.util

import java.util.Collections
import java.util.LinkedList
import java.util.concurrent.CopyOnWriteArraySet

class UndoManager<C>(val undoContext: C) {
	private val listeners = CopyOnWriteArraySet<Listener<C>>()
	/**
	 * Gates only undo and redo, so add still records while disabled; listeners hear of a change
	 * only when the new value differs.
	 */
	var isEnabled: Boolean = true
		set(value) {
			if (value != field) {
				field = value
				listeners.forEach { it.onEnabledStateChanged(this, value) }
			}
		}

	private val _undoStack = LinkedList<UndoOperation<C>>()
	val undoStack: Collection<UndoOperation<C>> = Collections.unmodifiableList(_undoStack)

	private val _redoStack = LinkedList<RedoOperation<C>>()
	val redoStack: Collection<RedoOperation<C>> = Collections.unmodifiableList(_redoStack)

	fun getTopUndoOperation(): UndoOperation<C>? {
		return _undoStack.peek()
	}

	fun getTopRedoOperation(): RedoOperation<C>? {
		return _redoStack.peek()
	}

	fun getCanUndo(): Boolean {
		return isEnabled && !_undoStack.isEmpty()
	}

	fun getCanRedo(): Boolean {
		return isEnabled && !_redoStack.isEmpty()
	}

	fun addListener(listener: Listener<C>) {
		listeners.add(listener)
	}

	fun removeListener(listener: Listener<C>) {
		listeners.remove(listener)
	}

	fun add(operation: UndoOperation<C>) {
		clearRedoStack()
		_undoStack.push(operation)
		listeners.forEach {
			it.onOperationAdded(this, operation)
			it.onStateChanged(this)
		}
	}

	fun undo(): UndoOperation<C>? {
		if (getCanUndo()) {
			val undone = _undoStack.pop()
			if (undone != null) {
				// The operation is already off the undo stack, so if its undo throws, the
				// operation is lost and no listener is told.
				_redoStack.push(undone.undo(this))
				listeners.forEach {
					it.onUndo(this, undone)
					it.onStateChanged(this)
				}
				return undone
			}
		}
		return null
	}

	fun redo(): RedoOperation<C>? {
		if (getCanRedo()) {
			val redone = _redoStack.pop()
			if (redone != null) {
				_undoStack.push(redone.redo(this))
				listeners.forEach {
					it.onRedo(this, redone)
					it.onStateChanged(this)
				}
				return redone
			}
		}
		return null
	}

	fun clear() {
		// The non-short-circuit or clears the redo stack even when the undo stack had entries.
		if (clearOperations(_undoStack) or clearOperations(_redoStack)) {
			listeners.forEach {
				it.onCleared(this)
				it.onStateChanged(this)
			}
		}
	}

	fun clearRedoStack() {
		if (clearOperations(_redoStack)) {
			listeners.forEach {
				it.onRedoStackCleared(this)
				it.onStateChanged(this)
			}
		}
	}

	fun removeOldestOperation(): Operation<C>? {
		// Takes the tail of the redo stack first and uses the undo stack's tail only when the redo
		// stack is empty; no listener is notified.
		val listToRemoveFrom = _redoStack.takeIf { !it.isEmpty() } ?: _undoStack.takeIf { !it.isEmpty() }
		return listToRemoveFrom?.removeLast()?.also { operation ->
			operation.onCleared(this)
		}
	}

	private fun clearOperations(stack: LinkedList<out Operation<C>>): Boolean {
		return if (stack.isNotEmpty()) {
			val iterator = stack.iterator()
			while (iterator.hasNext()) {
				// Each operation, from newest to oldest, gets onCleared before it leaves the
				// stack.
				iterator.next().onCleared(this)
				iterator.remove()
			}
			true
		} else false
	}

	interface Listener<C> {
		fun onCleared(undoManager: UndoManager<C>) {}
		fun onEnabledStateChanged(undoManager: UndoManager<C>, isEnabled: Boolean) {}
		fun onOperationAdded(undoManager: UndoManager<C>, operation: UndoOperation<C>) {}
		fun onRedo(undoManager: UndoManager<C>, operation: RedoOperation<C>) {}
		fun onRedoStackCleared(undoManager: UndoManager<C>) {}
		fun onStateChanged(undoManager: UndoManager<C>) {}
		fun onUndo(undoManager: UndoManager<C>, operation: UndoOperation<C>) {}
	}

	interface Operation<C> {
		fun onCleared(undoManager: UndoManager<C>) {}
	}

	interface UndoOperation<C> : Operation<C> {
		fun undo(undoManager: UndoManager<C>): RedoOperation<C>
	}

	interface RedoOperation<C> : Operation<C> {
		fun redo(undoManager: UndoManager<C>): UndoOperation<C>
	}
}
