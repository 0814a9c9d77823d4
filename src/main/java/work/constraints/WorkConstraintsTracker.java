/*
 * Checks work specs against seven constraint controllers, built in a fixed order from the
 * application context and a task executor. One lock guards every public operation.
 * replaceWorkSpecs detaches this tracker from each controller, gives every controller the new
 * work, then reattaches. areAllConstraintsMet returns false at the first controller that matches
 * the id. reset clears each controller's non-empty a collection.
 */
package work.constraints;

import a2.p_2;

import android.content.Context;

import r1.h;

import x1.e_2;
import x1.f_2;
import x1.g_2;

/**
 * Checks work specs against a fixed set of constraint controllers.
 */
public class WorkConstraintsTracker implements x1.c_2.a_2 {

    /**
     * Used as the tag of the log line written when work is found constrained.
     */
    public static final String TAG = h.e("WorkConstraintsTracker");

    public final c_2 listener;
    public final x1.c_2<?>[] constraintControllers;
    /**
     * A single monitor shared by all three public methods, so checks, replacements and resets
     * never interleave.
     */
    public final Object lock;

    public WorkConstraintsTracker(
            Context context,
            d2.a_2 taskExecutor,
            c_2 listener) {
        this.listener = listener;
        // Create all the ConstraintControllers
        Context appContext = context.getApplicationContext();
        // This array order is the order areAllConstraintsMet checks in, so when several
        // controllers match, only the earliest is logged.
        constraintControllers =
                new x1.c_2<?>[]{
                        new x1.a_2(appContext, taskExecutor),
                        new x1.b_2(appContext, taskExecutor),
                        new x1.h(appContext, taskExecutor),
                        new x1.d_2(appContext, taskExecutor),
                        new g_2(appContext, taskExecutor),
                        new f_2(appContext, taskExecutor),
                        new e_2(appContext, taskExecutor)
                };

        lock = new Object();
    }

    /**
     * @param workSpecId The {@link String} id to check.
     * @return {@code true} if no controller constrains the work; {@code false} otherwise.
     */
    public boolean areAllConstraintsMet(String workSpecId) {
        synchronized (lock) {
            for (x1.c_2 constraintController : constraintControllers) {
                // a controller constrains the work when its current value is constrained and it tracks this id
                Object data = constraintController.b;
                // A controller matches only when its field b is non-null, c(b) returns true, and a
                // contains the id.
                if (data != null
                        && constraintController.c(data)
                        && constraintController.a.contains(workSpecId)) {

                    h.c().a(TAG,
                            String.format("Work %s constrained by %s", workSpecId,
                                    constraintController.getClass().getSimpleName()));
                    // Returns at the first match, so later controllers are neither checked nor
                    // logged.
                    return false;
                }
            }
            // Also reached when no controller tracks the id, so an unknown id counts as
            // unconstrained.
            return true;
        }
    }

    public void replaceWorkSpecs(Iterable<p_2> work) {
        synchronized (lock) {
            for (x1.c_2 constraintController : constraintControllers) {
                // First pass: controllers whose d is set get d cleared and e called with null, so
                // none has this tracker as d while the new work is handed over.
                if (constraintController.d != null) {
                    constraintController.d = null;
                    constraintController.e(null, constraintController.b);
                }
            }

            for (x1.c_2<?> constraint : constraintControllers) {
                // Every controller receives the same Iterable, so it must support being iterated
                // more than once.
                constraint.d(work);
            }

            for (x1.c_2 constraintController : constraintControllers) {
                // Third pass: each controller gets this tracker back as d, and e is called with
                // this and its current b value.
                if (constraintController.d != this) {
                    constraintController.d = this;
                    constraintController.e(this, constraintController.b);
                }
            }
        }
    }

    public void reset() {
        synchronized (lock) {
            for (x1.c_2 constraintController : constraintControllers) {
                // Controllers whose a is already empty are skipped, so c.b is called only for
                // those that were actually cleared.
                if (!constraintController.a.isEmpty()) {
                    constraintController.a.clear();
                    constraintController.c.b(constraintController);
                }
            }
        }
    }
}
