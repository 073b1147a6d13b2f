/*
 * Wraps an ObjectAnimator in a fluent builder whose setters forward each call to the wrapped
 * animator and return the builder, so configuration can be chained. The companion factories call
 * the matching ObjectAnimator factory and wrap its result, so every chain starts from an animator
 * that already has a target and values. The `animator` field and create() come from
 * AnimatorBuilder, which this class extends with its own type as the second type argument.
 */
package com.melsanor.apputils.common.animation

import android.animation.ObjectAnimator
import android.animation.PropertyValuesHolder
import android.animation.TypeConverter
import android.animation.TypeEvaluator
import android.animation.ValueAnimator
import android.graphics.Path
import android.graphics.PointF
import android.util.Property

import com.melsanor.apputils.common.util.ArgbEvaluator

/**
 * Almost exact mirror of [ObjectAnimator], returning `this` of this class instead of `this` of
 * that class.
 */
class ObjectAnimatorBuilder(
	animator: ObjectAnimator
) : AnimatorBuilder<ObjectAnimator, ObjectAnimatorBuilder>(animator) {

	/**
	 * apply runs the forwarding call and returns this builder, so each setter below can be chained
	 * the same way.
	 */
	fun addUpdateListener(listener: ValueAnimator.AnimatorUpdateListener) = apply {
		animator.addUpdateListener(listener)
	}

	fun setCurrentFraction(fraction: Float) = apply {
		animator.setCurrentFraction(fraction)
	}

	fun setCurrentPlayTime(playTime: Long) = apply {
		animator.setCurrentPlayTime(playTime)
	}

	/**
	 * The evaluator is handed to the animator as given, so it has to match the value type set on
	 * the animator.
	 */
	fun setEvaluator(value: TypeEvaluator<*>) = apply {
		animator.setEvaluator(value)
	}

	fun setFloatValues(vararg values: Float) = apply {
		animator.setFloatValues(*values)
	}

	fun setIntValues(vararg values: Int) = apply {
		animator.setIntValues(*values)
	}

	/**
	 * Takes Any, so null values cannot be passed through this builder.
	 */
	fun setObjectValues(vararg values: Any) = apply {
		animator.setObjectValues(*values)
	}

	fun setRepeatMode(value: Int) = apply {
		animator.setRepeatMode(value)
	}

	fun setRepeatCount(value: Int) = apply {
		animator.setRepeatCount(value)
	}

	/**
	 * Takes holders built outside, so one animator can drive several properties at once.
	 */
	fun setValues(vararg values: PropertyValuesHolder) = apply {
		animator.setValues(*values)
	}

	fun setAutoCancel(cancel: Boolean) = apply {
		animator.setAutoCancel(cancel)
	}

	fun setProperty(property: Property<*, *>) = apply {
		animator.setProperty(property)
	}

	/**
	 * Uses the Kotlin property for the animator's target rather than a set call; its effect is the
	 * same.
	 */
	fun setTarget(target: Any) = apply {
		animator.target = target
	}

	/**
	 * Unlike the setters, this returns what create() returns rather than the builder, after
	 * calling reverse() on it, so it ends a chain.
	 */
	fun reverse() = create().apply {
		reverse()
	}

	companion object {

		@JvmStatic
		fun <T> ofInt(
			target: T, property: Property<T, Int>, vararg values: Int
		) = ObjectAnimatorBuilder(ObjectAnimator.ofInt(target, property, *values))

		@JvmStatic
		fun ofInt(target: Any, propertyName: String, vararg values: Int) = ObjectAnimatorBuilder(
			ObjectAnimator.ofInt(target, propertyName, *values)
		)

		/**
		 * The two properties receive the path's coordinates in order: the first property gets x
		 * and the second gets y.
		 */
		@JvmStatic
		fun <T> ofInt(
			target: T, xProperty: Property<T, Int>, yProperty: Property<T, Int>, path: Path
		) = ObjectAnimatorBuilder(ObjectAnimator.ofInt(target, xProperty, yProperty, path))

		@JvmStatic
		fun ofInt(target: Any, xPropertyName: String, yPropertyName: String, path: Path) =
			ObjectAnimatorBuilder(ObjectAnimator.ofInt(target, xPropertyName, yPropertyName, path))

		@JvmStatic
		fun ofMultiInt(target: Any, propertyName: String, values: Array<IntArray>) =
			ObjectAnimatorBuilder(ObjectAnimator.ofMultiInt(target, propertyName, values))

		@JvmStatic
		fun ofMultiInt(target: Any, propertyName: String, path: Path) =
			ObjectAnimatorBuilder(ObjectAnimator.ofMultiInt(target, propertyName, path))

		/**
		 * The converter turns each T into the IntArray handed to the multi-parameter setter, and
		 * the evaluator interpolates between values of type T.
		 */
		@JvmStatic
		fun <T> ofMultiInt(
			target: Any,
			propertyName: String,
			converter: TypeConverter<T, IntArray>,
			evaluator: TypeEvaluator<T>,
			vararg values: T
		) = ObjectAnimatorBuilder(
			ObjectAnimator.ofMultiInt(target, propertyName, converter, evaluator, *values)
		)

		/**
		 * The animator is built with ofInt and then given the imported ArgbEvaluator. The order
		 * matters: setEvaluator applies to values that already exist. Because setEvaluator returns
		 * the builder, the result can still be chained.
		 */
		@JvmStatic
		fun ofArgb(target: Any, propertyName: String, vararg values: Int) =
			ObjectAnimatorBuilder(ObjectAnimator.ofInt(target, propertyName, *values)).setEvaluator(
				ArgbEvaluator
			)

		/**
		 * Same as the name-based ofArgb, but it uses a typed Property, so no setter name has to be
		 * looked up on the target.
		 */
		@JvmStatic
		fun <T> ofArgb(target: T, property: Property<T, Int>, vararg values: Int) =
			ObjectAnimatorBuilder(ObjectAnimator.ofInt(target, property, *values)).setEvaluator(
				ArgbEvaluator
			)

		@JvmStatic
		fun ofFloat(target: Any, propertyName: String, vararg values: Float) =
			ObjectAnimatorBuilder(ObjectAnimator.ofFloat(target, propertyName, *values))

		/**
		 * The path's x coordinates go to the first name and its y coordinates go to the second
		 * name.
		 */
		@JvmStatic
		fun ofFloat(target: Any, xPropertyName: String, yPropertyName: String, path: Path) =
			ObjectAnimatorBuilder(
				ObjectAnimator.ofFloat(
					target, xPropertyName, yPropertyName, path
				)
			)

		@JvmStatic
		fun <T> ofFloat(target: T, property: Property<T, Float>, vararg values: Float) =
			ObjectAnimatorBuilder(ObjectAnimator.ofFloat(target, property, *values))

		@JvmStatic
		fun <T> ofFloat(
			target: T, xProperty: Property<T, Float>, yProperty: Property<T, Float>, path: Path
		) = ObjectAnimatorBuilder(ObjectAnimator.ofFloat(target, xProperty, yProperty, path))

		@JvmStatic
		fun ofMultiFloat(target: Any, propertyName: String, values: Array<FloatArray>) =
			ObjectAnimatorBuilder(ObjectAnimator.ofMultiFloat(target, propertyName, values))

		@JvmStatic
		fun ofMultiFloat(target: Any, propertyName: String, path: Path) =
			ObjectAnimatorBuilder(ObjectAnimator.ofMultiFloat(target, propertyName, path))

		@JvmStatic
		fun <T> ofMultiFloat(
			target: Any,
			propertyName: String,
			converter: TypeConverter<T, FloatArray>,
			evaluator: TypeEvaluator<T>,
			vararg values: T
		) = ObjectAnimatorBuilder(
			ObjectAnimator.ofMultiFloat(
				target, propertyName, converter, evaluator, *values
			)
		)

		@JvmStatic
		fun ofObject(
			target: Any, propertyName: String, evaluator: TypeEvaluator<*>, vararg values: Any
		) = ObjectAnimatorBuilder(
			ObjectAnimator.ofObject(
				target, propertyName, evaluator, *values
			)
		)

		/**
		 * The converter's input is the PointF from each point along the path. It is nullable and
		 * is passed through unchanged.
		 */
		@JvmStatic
		fun ofObject(
			target: Any, propertyName: String, converter: TypeConverter<PointF, *>?, path: Path
		) = ObjectAnimatorBuilder(ObjectAnimator.ofObject(target, propertyName, converter, path))

		@JvmStatic
		fun <T, V> ofObject(
			target: T, property: Property<T, V>, evaluator: TypeEvaluator<V>, vararg values: V
		) = ObjectAnimatorBuilder(ObjectAnimator.ofObject(target, property, evaluator, *values))

		/**
		 * The evaluator interpolates in type V, and the converter maps each result to the
		 * property's type P before it is set.
		 */
		@JvmStatic
		fun <T, V, P> ofObject(
			target: T,
			property: Property<T, P>,
			converter: TypeConverter<V, P>,
			evaluator: TypeEvaluator<V>,
			vararg values: V
		) = ObjectAnimatorBuilder(
			ObjectAnimator.ofObject(target, property, converter, evaluator, *values)
		)

		@JvmStatic
		fun <T, V> ofObject(
			target: T, property: Property<T, V>, converter: TypeConverter<PointF, V>?, path: Path
		) = ObjectAnimatorBuilder(ObjectAnimator.ofObject(target, property, converter, path))

		/**
		 * Takes the target and prepared holders only; each holder names its own property and
		 * values.
		 */
		@JvmStatic
		fun ofPropertyValuesHolder(target: Any, vararg values: PropertyValuesHolder) =
			ObjectAnimatorBuilder(ObjectAnimator.ofPropertyValuesHolder(target, *values))
	}
}
