package uoff.game.monkey.run.forms;

/**
 * 项目名称: monkey-run
 * <p>
 * ClassName: OnClickListener
 */
public interface OnClickListener {

    /**
     * Receives the clicked control. getId tells controls apart.
     */
    void onClick(IClickable clickable);

}
