package synthetic

import kotlin.reflect.jvm.internal.impl.types.h0_2

interface TypeAdjuster {
    fun adjustType(
        classId: ob.b_2,
        computedType: h0_2
    ): h0_2

    /**
     * Returns computedType unchanged and ignores classId.
     */
    object IdentityTypeAdjuster : TypeAdjuster {
        override fun adjustType(
            classId: ob.b_2,
            computedType: h0_2
        ): h0_2 = computedType
    }
}
