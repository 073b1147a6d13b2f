/*
 * An IOException subtype that adds no state of its own and offers only the standard message and
 * cause constructors.
 */
package com.melsanor.apputils.appcompat.util.cache;

import java.io.IOException;

class ObjectInvalidatedException extends IOException {

	public ObjectInvalidatedException() {
	}

	public ObjectInvalidatedException(String message) {
		super(message);
	}

	public ObjectInvalidatedException(Throwable throwable) {
		super(throwable);
	}
}
