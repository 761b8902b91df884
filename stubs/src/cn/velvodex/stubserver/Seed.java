// Stand-in for the app's real server (not reachable): the data that only that server owns
// (resource addresses, cities, areas, schools with their classes, news and pupils), read from
// seed.json beside this file, on the class path or from the source tree.
package cn.velvodex.stubserver;

import com.google.gson.Gson;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

public class Seed {
    static final String RESOURCE = "cn/velvodex/stubserver/seed.json";
    static final String SOURCE_FILE = "stubs/src/" + RESOURCE;

    public static class Uri {
        public int type;
        public String uri;
    }

    public static class City {
        public String code;
        public String name;
    }

    public static class Area {
        public String code;
        public String name;
        public String city;
    }

    public static class News {
        public int id;
        public String title;
        public int time;
    }

    public static class SchoolClass {
        public int id;
        public String name;
        public int type;
    }

    public static class Pupil {
        public int id;
        public String name;
        public String birthday;
        public int classId;
    }

    public static class School {
        public int id;
        public String name;
        public String area;
        public String phone;
        public String address;
        public String details;
        public String others;
        public String info;
        public int logo;
        public int banner;
        public List<News> news = new ArrayList<>();
        public List<SchoolClass> classes = new ArrayList<>();
        public List<Pupil> pupils = new ArrayList<>();
    }

    /** The version of the lists above; a client holding an older list mark gets them again. */
    public int mark = 1;
    public List<Uri> uris = new ArrayList<>();
    public List<City> cities = new ArrayList<>();
    public List<Area> areas = new ArrayList<>();
    public List<School> schools = new ArrayList<>();

    static Seed load() throws IOException {
        InputStream in = Seed.class.getClassLoader().getResourceAsStream(RESOURCE);
        if (in == null) {
            in = new FileInputStream(new File(SOURCE_FILE));
        }
        try (InputStreamReader reader = new InputStreamReader(in, StandardCharsets.UTF_8)) {
            return new Gson().fromJson(reader, Seed.class);
        }
    }

    School school(int id) {
        for (School school : schools) {
            if (school.id == id) {
                return school;
            }
        }
        return null;
    }

    Area area(String code) {
        for (Area area : areas) {
            if (area.code.equals(code)) {
                return area;
            }
        }
        return null;
    }

    City city(String code) {
        for (City city : cities) {
            if (city.code.equals(code)) {
                return city;
            }
        }
        return null;
    }

    /** The school that holds the class, or null. */
    School schoolOfClass(int classId) {
        for (School school : schools) {
            for (SchoolClass schoolClass : school.classes) {
                if (schoolClass.id == classId) {
                    return school;
                }
            }
        }
        return null;
    }

    SchoolClass schoolClass(int classId) {
        School school = schoolOfClass(classId);
        if (school == null) {
            return null;
        }
        for (SchoolClass schoolClass : school.classes) {
            if (schoolClass.id == classId) {
                return schoolClass;
            }
        }
        return null;
    }
}
