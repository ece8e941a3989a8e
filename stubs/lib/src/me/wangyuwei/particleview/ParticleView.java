// Stand-in for the ParticleView splash-animation library, which no package registry serves: a view
// that plays a short animation of dots gathering into a ring and then tells a listener.
package me.wangyuwei.particleview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.View;

import java.util.Random;

/**
 * A view on which {@link #startAnim()} plays a 1.5 s animation: dots scattered over the view move
 * to a ring in its centre. When it ends, the listener's onAnimationEnd runs on the main thread.
 */
public class ParticleView extends View {

    private static final long DURATION_MS = 1500;
    private static final int PARTICLE_COUNT = 48;

    /** Told when the animation has finished. */
    public interface ParticleAnimListener {
        void onAnimationEnd();
    }

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Random random = new Random();
    /** Start positions as fractions of the view size, x then y per particle. */
    private final float[] starts = new float[PARTICLE_COUNT * 2];
    private ParticleAnimListener listener;
    private long startTime = -1;

    private final Runnable endRunnable = new Runnable() {
        @Override
        public void run() {
            if (listener != null) {
                listener.onAnimationEnd();
            }
        }
    };

    public ParticleView(Context context) {
        super(context);
    }

    public ParticleView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** May be set before or after {@link #startAnim()}; it is read when the animation ends. */
    public void setOnParticleAnimListener(ParticleAnimListener listener) {
        this.listener = listener;
    }

    /** Starts the animation; the end is delivered later, never from within this call. */
    public void startAnim() {
        for (int i = 0; i < starts.length; i++) {
            starts[i] = random.nextFloat();
        }
        startTime = SystemClock.uptimeMillis();
        removeCallbacks(endRunnable);
        postDelayed(endRunnable, DURATION_MS);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (startTime < 0) {
            return;
        }
        int width = getWidth();
        int height = getHeight();
        float progress = Math.min(1f, (SystemClock.uptimeMillis() - startTime) / (float) DURATION_MS);
        // Ease out: fast at first, settling gently on the ring.
        float eased = 1f - (1f - progress) * (1f - progress);
        float centerX = width / 2f;
        float centerY = height / 2f;
        float radius = Math.min(width, height) / 5f;
        float dotRadius = Math.max(3f, Math.min(width, height) / 80f);

        for (int i = 0; i < PARTICLE_COUNT; i++) {
            double angle = 2 * Math.PI * i / PARTICLE_COUNT;
            float targetX = centerX + (float) (radius * Math.cos(angle));
            float targetY = centerY + (float) (radius * Math.sin(angle));
            float x = starts[2 * i] * width + (targetX - starts[2 * i] * width) * eased;
            float y = starts[2 * i + 1] * height + (targetY - starts[2 * i + 1] * height) * eased;
            float hue = 360f * i / PARTICLE_COUNT;
            paint.setColor(Color.HSVToColor((int) (80 + 175 * progress), new float[]{hue, 0.7f, 0.9f}));
            canvas.drawCircle(x, y, dotRadius, paint);
        }
        if (progress < 1f) {
            postInvalidateOnAnimation();
        }
    }
}
