/*
 * Holds one Observable that emits a single absent Optional2.
 */
package app.optional

import optional.Optional2
import io.reactivex.Observable

object AbsentOptionalProvider : CacheProvider {

    private val absentOptional: Observable<Optional2<Any>> = Observable.just(Optional2.absent())

}
