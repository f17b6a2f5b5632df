/*
 * Growable list of objects backed by an array that grows 20 slots at a time, with elements packed
 * in slots 0..size-1 and later slots null. All lookups and removals compare by reference with ==,
 * not equals.
 */
package HZJN.ProjectA22.YD_QMLZC;

/**
 * ClassName: Vector
 *
 * @Description: 自定义数组
 */
public class Vector {
    private static final byte STEP = 20;
    private Object[] tempArray;
    private Object[] mainArray = new Object[STEP];
    private int size = 0;

    Vector() {
    }

    /**
     * @param element
     * @方法说明: 添加元素
     */
    public void addElement(Object element) {
        // When the list is full, elements are copied into an array 20 longer: adding the 21st
        // element grows 20 slots to 40.
        if (size >= mainArray.length) {
            tempArray = mainArray;
            mainArray = new Object[size + STEP];

            for (int i = 0; i < size; i++) {
                mainArray[i] = tempArray[i];
            }
            mainArray[size] = element;
        } else {
            mainArray[size] = element;
        }
        size++;
    }

    /**
     * @param element
     * @param index   void
     * @方法说明:在任意位置添加元素
     */
    protected void insertElementAt(Object element, int index) {
        // The index must be below size; an index equal to or beyond size inserts nothing, so
        // appends must go through addElement.
        if (index < size) {
            if (size >= mainArray.length) {
                tempArray = mainArray;
                mainArray = new Object[size + STEP];

                for (int i = 0; i < size; i++) {
                    mainArray[i] = tempArray[i];
                }
            }
            // Shifting runs from the end backwards so that no element is overwritten before it has
            // moved.
            for (int i = size - 1; i >= index; i--) {
                mainArray[i + 1] = mainArray[i];
            }
            mainArray[index] = element;
            size++;
        }
    }

    /**
     * @param index
     * @return Object
     * @方法说明:获得指定元素
     */
    public Object elementAt(int index) {
        Object element;
        // An index at or past size prints a message and returns null; a negative index reaches the
        // array and throws.
        if (index < size) {
            element = mainArray[index];
        } else {
            System.out.println("获得元素时下标越界" + index);
            element = null;
        }
        return element;
    }

    /**
     * @param index void
     * @方法说明:移除指定下标的元素
     */
    public void removeElementAt(int index) {
        if (index < size) {
            for (int i = index; i < size - 1; i++) {
                mainArray[i] = mainArray[i + 1];
            }
            mainArray[size - 1] = null;
            size--;
        } else {
            System.out.println("移除元素时下标越界" + index);
        }
    }

    /**
     * @param element void
     * @方法说明:移除指定元素
     */
    public void removeElement(Object element) {
        for (int i = 0; i < size; i++) {
            if (element == mainArray[i]) {
                removeElementAt(i);
                // Stepping back rechecks the element shifted into slot i, so every reference to
                // the element is removed, not just the first.
                i--;
            }
        }
    }

    /**
     * @return int
     * @方法说明:返回长度
     */
    public int size() {
        return size;
    }

    /**
     * @return boolean
     * @方法说明: 判断数组是否空
     */
    public boolean isEmpty() {
        return size == 0;
    }

    /**
     * @方法说明: 清除所有元素
     */
    public void removeAllElements() {
        // Clearing also shrinks the backing array to 10 slots.
        mainArray = new Object[STEP / 2];
        size = 0;
    }

    /**
     * @return boolean
     * @方法说明: 判断是否包含指定元素,如果由返回True,否则返回False
     */
    public boolean has(Object object) {
        boolean found = false;
        for (int i = 0; i < size; i++) {
            if (mainArray[i] == object) {
                found = true;
                break;
            }
        }
        return found;
    }

    /**
     * Returns the backing array itself, including the null slots past size.
     */
    protected Object[] getMainArray() {
        return mainArray;
    }
}
