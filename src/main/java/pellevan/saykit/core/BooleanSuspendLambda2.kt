/*
 * A two-argument suspend function object that yields the Boolean it is called with. invoke casts
 * both arguments, has create build a fresh instance that holds the value and the continuation, and
 * then runs invokeSuspend at once. invokeSuspend rethrows a failed result or else returns the
 * value.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package pellevan.saykit.core

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlin.jvm.functions.Function2

internal class BooleanSuspendLambda2(completion: Continuation<Any?>?)
    : SuspendLambda(2, completion), Function2<Any?, Any?, Any?> {
    private var value: Boolean = false

    override fun invoke(p1: Any?, p2: Any?): Any? {
        return (create(p1 as Boolean, p2 as Continuation<*>) as BooleanSuspendLambda2).invokeSuspend(Result.success(Unit))
    }

    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> {
        val lambda = BooleanSuspendLambda2(completion as Continuation<Any?>?)
        lambda.value = value as Boolean
        return lambda
    }

    override fun invokeSuspend(result: Result<Any?>): Any? {
        result.getOrThrow()
        return value
    }
}
