package app.renvivik

import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF

/** Drawn over the standby cover inside its rounded clip: a thin translucent frame along its edge. */
object CoverOverlay {
  private const val STROKE = 2f

  fun draw(canvas: Canvas, rect: RectF) {
    val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
      style = Paint.Style.STROKE
      strokeWidth = STROKE
      color = Color.argb(64, 255, 255, 255)
    }
    val inset = RectF(rect).apply { inset(STROKE / 2f, STROKE / 2f) }
    canvas.drawRoundRect(inset, 12f, 12f, paint)
  }
}
