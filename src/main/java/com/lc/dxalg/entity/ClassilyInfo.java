/*
 * Holds one Adver and a list of ClassilyGroup, each of which nests its own list of Classily with
 * matching fields.
 */
package com.lc.dxalg.entity;

import java.util.ArrayList;
import java.util.List;

public class ClassilyInfo {

    public Adver adver = new Adver();
    public List<ClassilyGroup> list = new ArrayList<>();

    /**
     * Adver is non-static, unlike the other two nested classes, so creating one needs a
     * ClassilyInfo instance.
     */
    public class Adver{
        public String ad_img ;
        public String linkUrl ;
        public String skip_type;
    }

    public static class ClassilyGroup{
        public String id;
        public String title;
        public String picUrl;
        public String parenTid;
        public List<Classily> list = new ArrayList<>();
    }

    public static class Classily{
        public String id;
        public String title;
        public String picUrl;
        public String parenTid;
    }
}
