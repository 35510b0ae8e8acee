/*
 * A singleton PublishSubject relay: postEvent pushes progress events, and subscribers of
 * progressEventPublisher receive only events posted after they subscribe.
 */
package com.cyvarel.ngbt.android.app.network.download

import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class ProgressEventPublisher
@Inject
constructor() {

    private val subject: PublishSubject<ProgressEvent> = PublishSubject.create()

    val progressEventPublisher: Observable<ProgressEvent>
        get() = subject

    fun postEvent(progressEvent: ProgressEvent) = subject.onNext(progressEvent)

}
