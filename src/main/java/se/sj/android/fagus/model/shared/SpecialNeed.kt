/*
 * Models a closed set of special-need kinds, each carrying a type string. The fixed kinds are
 * singleton objects with hand-written parcel code: each writes a placeholder int and, on reading,
 * discards it and returns the same object. Because of this, identity and equality checks still
 * hold after a round trip through a Parcel. Any other type string is held by Unknown, whose parcel
 * code is generated by Parcelize. previewList gives a sample list for previews.
 */
package se.sj.android.fagus.model.shared

import android.os.Parcel
import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * type is open so that Unknown can override it with its own constructor property.
 */
sealed class SpecialNeed(open val type: String) : Parcelable {
  companion object {
    /**
     * Holds five of the six singleton kinds; No is left out, and so is Unknown.
     */
    val previewList: List<SpecialNeed> = listOf(
        Pets,
        ServiceDog,
        WheelChair,
        Priority,
        PetsNo,
    )
  }

  override fun describeContents() = 0

  object Pets : SpecialNeed("PETS") {
    @JvmField
    val CREATOR: Parcelable.Creator<Pets> = Creator()

    class Creator : Parcelable.Creator<Pets> {
      override fun createFromParcel(source: Parcel): Pets {
        // Consumes the placeholder int written by writeToParcel so the parcel read position stays
        // aligned with the write side.
        source.readInt()
        // Returns the singleton itself, so no second instance is created.
        return Pets
      }

      override fun newArray(size: Int) = arrayOfNulls<Pets>(size)
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
      // The value 1 is only a placeholder; the matching Creator reads it and ignores it.
      dest.writeInt(1)
    }
  }

  object ServiceDog : SpecialNeed("SERVICE_DOG") {
    @JvmField
    val CREATOR: Parcelable.Creator<ServiceDog> = Creator()

    class Creator : Parcelable.Creator<ServiceDog> {
      override fun createFromParcel(source: Parcel): ServiceDog {
        source.readInt()
        return ServiceDog
      }

      override fun newArray(size: Int) = arrayOfNulls<ServiceDog>(size)
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
      dest.writeInt(1)
    }
  }

  object WheelChair : SpecialNeed("WCHAIR") {
    @JvmField
    val CREATOR: Parcelable.Creator<WheelChair> = Creator()

    class Creator : Parcelable.Creator<WheelChair> {
      override fun createFromParcel(source: Parcel): WheelChair {
        source.readInt()
        return WheelChair
      }

      override fun newArray(size: Int) = arrayOfNulls<WheelChair>(size)
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
      dest.writeInt(1)
    }
  }

  object Priority : SpecialNeed("PRIORITY") {
    @JvmField
    val CREATOR: Parcelable.Creator<Priority> = Creator()

    class Creator : Parcelable.Creator<Priority> {
      override fun createFromParcel(source: Parcel): Priority {
        source.readInt()
        return Priority
      }

      override fun newArray(size: Int) = arrayOfNulls<Priority>(size)
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
      dest.writeInt(1)
    }
  }

  object PetsNo : SpecialNeed("PETS_NO") {
    @JvmField
    val CREATOR: Parcelable.Creator<PetsNo> = Creator()

    class Creator : Parcelable.Creator<PetsNo> {
      override fun createFromParcel(source: Parcel): PetsNo {
        source.readInt()
        return PetsNo
      }

      override fun newArray(size: Int) = arrayOfNulls<PetsNo>(size)
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
      dest.writeInt(1)
    }
  }

  /**
   * Same placeholder parcel scheme as the other singleton kinds.
   */
  object No : SpecialNeed("NO") {
    @JvmField
    val CREATOR: Parcelable.Creator<No> = Creator()

    class Creator : Parcelable.Creator<No> {
      override fun createFromParcel(source: Parcel): No {
        source.readInt()
        return No
      }

      override fun newArray(size: Int) = arrayOfNulls<No>(size)
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
      dest.writeInt(1)
    }
  }

  /**
   * Parcelize generates CREATOR and writes the type string, so an unrecognised type survives
   * parceling.
   */
  @Parcelize
  data class Unknown(override val type: String) : SpecialNeed(type)
}
