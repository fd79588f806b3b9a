package ui.font

import android.graphics.Typeface
import e2.FontFamily
import e2.FontStyle
import e2.FontSynthesis
import e2.FontWeight
import e2.TypefaceResult

/** Loads a Typeface for the given FontFamily, weight, and style. */
internal class TypefaceLoader(private val owner: FontFamilyResolver) :
  (FontFamily, FontWeight, FontStyle, FontSynthesis) -> Typeface {
  override fun invoke(
    family: FontFamily,
    weight: FontWeight,
    style: FontStyle,
    synthesis: FontSynthesis,
  ): Typeface {
    val result = owner.resolver.resolve(family, weight, style.value, synthesis.value)
    // Each non-immutable result is prepended to owner.cache as a new node; immutable ones return
    // directly.
    if (result !is TypefaceResult.Immutable) {
      // Mutable results are tracked in the owner's linked list
      val node = LinkedNode(result, owner.cache)
      owner.cache = node
      // Read from the new node rather than from result.
      return node.typeface as Typeface
    } else {
      return result.value as Typeface
    }
  }
}
