package com.brasaro.yunhulu.cloudgourd.bean;

import java.io.Serializable;

/**
 * One service of the service grid: its name, icon (a drawable resource id), its slot in its
 * section, whether it is chosen, the section it was added from (tag 1 to 10, 0 for none) and the
 * index that IntentUtils opens.
 */
public class MyServiceBean implements Serializable {
    private String serviceName;
    private Object servicePicture;
    private int position;
    private boolean checked;
    private int tag;
    private int index;

    public MyServiceBean(String serviceName, Object servicePicture, int position, boolean checked, int index) {
        this(serviceName, servicePicture, position, checked, 0, index);
    }

    public MyServiceBean(String serviceName, Object servicePicture, int position, boolean checked, int tag, int index) {
        this.serviceName = serviceName;
        this.servicePicture = servicePicture;
        this.position = position;
        this.checked = checked;
        this.tag = tag;
        this.index = index;
    }

    public String getServiceName() {
        return serviceName;
    }

    public Object getServicePicture() {
        return servicePicture;
    }

    public int getPosition() {
        return position;
    }

    public boolean isChecked() {
        return checked;
    }

    public int getTag() {
        return tag;
    }

    public int getIndex() {
        return index;
    }
}
