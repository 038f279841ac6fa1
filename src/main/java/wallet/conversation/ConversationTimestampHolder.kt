/*
 * One untyped value field serves several unrelated roles, and each method casts it to the type it
 * needs. It acts as a map from conversation id to timestamp for lookup and recording, a resolver
 * for resolve, a FloatMotionSpec for the motion methods, and an IsReadyToPayRequest for the remote
 * call. The no-argument constructor starts with an empty LinkedHashMap and the Int one with null.
 * A method whose cast does not fit the held value throws ClassCastException.
 */
package wallet.conversation

import app.bridge2.AppUtils
import app.message.Conversation
import app.tls.AvailabilityHolder
import android.os.Bundle
import android.os.Parcel
import android.os.RemoteException
import com.google.android.gms.common.api.Status
import com.google.android.gms.common.api.internal.RemoteCall
import com.google.android.gms.internal.wallet.b_2
import com.google.android.gms.internal.wallet.i_2
import com.google.android.gms.internal.wallet.m_2
import com.google.android.gms.internal.wallet.o_2
import com.google.android.gms.tasks.TaskCompletionSource
import com.google.android.gms.wallet.IsReadyToPayRequest
import components.ApplicationComponent
import descriptors.ClassDescriptor
import java.time.LocalDateTime
import motion.FloatMotionSpec
import motion.MotionVector
import motion.VectorMotionSpec

class ConversationTimestampHolder(var value: Any?) : RemoteCall<o_2, Boolean>, VectorMotionSpec {

    constructor() : this(LinkedHashMap<String?, LocalDateTime?>())

    // Leaves the held value unset.
    constructor(variant: Int) : this(null)

    fun findTimestamp(conversationId: String): LocalDateTime? {
        // Returns null for an id never recorded.
        return (value as LinkedHashMap<String?, LocalDateTime?>)[conversationId]
    }

    fun resolve(screen: ClassDescriptor): ApplicationComponent? {
        // A null value passes the nullable cast and then throws, as when the holder is built with
        // the Int constructor.
        val resolver = (value as AvailabilityHolder?)
            ?: throw UninitializedPropertyAccessException("lateinit property resolver has not been initialized")

        return resolver.resolve(screen)
    }

    // Stores the time of the first message newer than the participant's last read time that the participant did not send.
    fun recordLastMessage(conversation: Conversation) {
        val participant = conversation.participant
        val lastReadTime = participant?.lastRead

        // A non-null last read time implies a participant exists, so isSentBy never receives null.
        // If either check fails nothing is stored, and a repeated id overwrites its earlier
        // timestamp.
        if (AppUtils.isAfterLatestTime(conversation) && lastReadTime != null) {
            val map = value as LinkedHashMap<String?, LocalDateTime?>
            val key = conversation.id
            // The match is the first in list order; if no message matches, first throws
            // NoSuchElementException.
            val firstUnread = conversation.messages.first {
                !it.isSentBy(participant) && it.timestamp > lastReadTime
            }
            val element = firstUnread.timestamp

            map[key] = element
        }
    }

    override fun isEndless(): Boolean {
        val javaClass = (value as FloatMotionSpec)::class.java
        // Always false, though the cast still throws if the value is not a FloatMotionSpec.
        return false
    }

    override fun valueAt(time: Long, start: MotionVector?, end: MotionVector?, velocity: MotionVector?): MotionVector? {
        // valueAt and the other motion methods pass their arguments straight to the held spec.
        return (value as FloatMotionSpec).valueAt(time, start, end, velocity)
    }

    override fun accept(client: o_2, taskCompletionSource: TaskCompletionSource<Boolean>) {
        val request = (value as IsReadyToPayRequest)

        val callback = m_2(taskCompletionSource)
        try {
            val service = client.v() as i_2

            val bundle = client.F()
            val parcel = Parcel.obtain()
            try {
                // The token, request, bundle and callback binder are written in that order. Flag 1
                // is IBinder.FLAG_ONEWAY, so no reply parcel is passed, and the parcel is recycled
                // even if transact throws.
                parcel.writeInterfaceToken("com.google.android.gms.wallet.internal.IOwService")
                b_2.c(parcel, request)
                b_2.c(parcel, bundle)
                parcel.writeStrongBinder(callback)
                service.a.transact(14, parcel, null as Parcel?, 1)
            } finally {
                parcel.recycle()
            }
        } catch (e: RemoteException) {
            // A RemoteException is not rethrown; instead the callback receives
            // RESULT_INTERNAL_ERROR with false.
            val status = Status.RESULT_INTERNAL_ERROR
            val bundle = Bundle.EMPTY
            callback.P2(status, false)
        }
    }

    override fun velocityAt(time: Long, start: MotionVector?, end: MotionVector?, velocity: MotionVector?): MotionVector? {
        return (value as FloatMotionSpec).velocityAt(time, start, end, velocity)
    }

    override fun endVelocity(start: MotionVector?, end: MotionVector?, velocity: MotionVector?): MotionVector? {
        return (value as FloatMotionSpec).endVelocity(start, end, velocity)
    }

    override fun durationNanos(start: MotionVector?, end: MotionVector?, velocity: MotionVector?): Long {
        return (value as FloatMotionSpec).durationNanos(start, end, velocity)
    }
}
