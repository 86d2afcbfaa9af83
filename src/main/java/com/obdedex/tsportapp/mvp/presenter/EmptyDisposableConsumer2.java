/*
 * Stateless no-op consumer held as a single shared instance. logout passes it to doOnSubscribe, so
 * subscribing shows no loading indicator.
 */
package com.obdedex.tsportapp.mvp.presenter;

import io.reactivex.functions.Consumer;

final class EmptyDisposableConsumer2 implements Consumer {

	private static final EmptyDisposableConsumer2 INSTANCE = new EmptyDisposableConsumer2();

	private EmptyDisposableConsumer2() {
	}

	public static Consumer getInstance() {
		return INSTANCE;
	}

	@Override
	public void accept(Object disposable) throws Exception {
	}

}
