package uoff.game.monkey.run.forms;

/**
 * 项目名称: monkey-run
 * <p>
 * ClassName: IClickable
 * 可点击的控件的接口
 */
public interface IClickable {

    /**
     * 获得唯一的id
     */
    String getId();

    /**
     * 收到点击事件的处理，根据需要实现
     */
    void onTouchUp();

    /**
     * 收到按下事件的处理，根据需要实现
     */
    void onTouchDown();
}
