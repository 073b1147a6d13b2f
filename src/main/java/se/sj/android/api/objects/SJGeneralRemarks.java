/*
 * An AbsObject subtype that declares no fields or methods of its own.
 */
package se.sj.android.api.objects;

public class SJGeneralRemarks extends AbsObject {


}
