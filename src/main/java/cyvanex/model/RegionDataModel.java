package cyvanex.model;

import java.util.List;

/**
 * The regions of the address picker, read from the asset city.json: provinces, their cities and
 * the cities' areas.
 */
public class RegionDataModel {

    private List<Province> provinceList;

    public List<Province> getProvinceList() {
        return provinceList;
    }

    /**
     * What a picker wheel shows of a region.
     */
    public interface IRegion {
        String getRegionName();
    }

    public static class Province implements IRegion {
        private String name;
        private List<City> cityList;

        @Override
        public String getRegionName() {
            return name;
        }

        public List<City> getCityList() {
            return cityList;
        }
    }

    public static class City implements IRegion {
        private String name;
        private List<Area> areaList;

        @Override
        public String getRegionName() {
            return name;
        }

        public List<Area> getAreaList() {
            return areaList;
        }
    }

    public static class Area implements IRegion {
        private String name;

        @Override
        public String getRegionName() {
            return name;
        }
    }
}
