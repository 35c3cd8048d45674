package res;

import com.iot.cyrizo.R;

/** Tab change animations: forward slides in from the right, backward from the left. */
public final class Anims {
    public static final int forward_enter = R.anim.xm_forward_enter;
    public static final int forward_exit = R.anim.xm_forward_exit;
    public static final int backward_enter = R.anim.xm_backward_enter;
    public static final int backward_exit = R.anim.xm_backward_exit;
}
