function [features, meanF, stdF, minF, maxF, medianF, energyF, entropyF] = FeatureExtractor(ROI, ImagePort, how)
%FEATURECLASS.FEATUREEXTRACTOR(I how) 
%					
%					[featuresX] = FrameSelect2(ROI,ImagePort,Table)
%
%ROI = specify image roi  for features  
%ImagePort : images Port
%how : 0 : divide images,  1:full images, 2: selected two images for features 
%
%Output
%featuers and all features vectors are the concatenated version

% ROI and how may come as text, as from the command line
if ischar(ROI)
    ROI = str2num(ROI);
end
if ischar(how)
    how = str2num(how);
end

% ImagePort: a folder of images, a cell array of images, or one image
if ischar(ImagePort)
    files = dir(ImagePort);
    files = files(~[files.isdir]);
    [~, order] = sort({files.name});
    images = cell(1, numel(files));
    for k = 1:numel(files)
        I = imread(fullfile(ImagePort, files(order(k)).name));
        if size(I, 3) == 3
            I = rgb2gray(I);
        end
        images{k} = I;
    end
elseif iscell(ImagePort)
    images = ImagePort;
else
    images = {ImagePort};
end

if how == 2
    images = images(1:2);
elseif how ~= 0 && how ~= 1
    error('FeatureExtractor:how', 'how must be 0, 1 or 2, not %g', how);
end

% The regions, in image order: each image cropped to ROI [x y width height], then
% for how 0 split into its quarters (top-left, bottom-left, top-right, bottom-right)
regions = {};
for k = 1:numel(images)
    I = double(images{k});
    if ~isempty(ROI)
        I = I(ROI(2):ROI(2) + ROI(4) - 1, ROI(1):ROI(1) + ROI(3) - 1);
    end
    if how == 0
        r = floor(size(I, 1) / 2);
        c = floor(size(I, 2) / 2);
        quarters = mat2cell(I, [r, size(I, 1) - r], [c, size(I, 2) - c]);
        regions = [regions, quarters(:)'];
    else
        regions{end + 1} = I;
    end
end

n = numel(regions);
[meanF, stdF, minF, maxF, medianF, energyF, entropyF] = deal(zeros(1, n));
for k = 1:n
    R = regions{k}(:);
    meanF(k) = mean(R);
    stdF(k) = std(R);
    minF(k) = min(R);
    maxF(k) = max(R);
    medianF(k) = median(R);
    energyF(k) = mean(R .^ 2);
    p = hist(R, 256) / numel(R);
    p = p(p > 0);
    entropyF(k) = -sum(p .* log2(p));
end
features = [meanF stdF minF maxF medianF energyF entropyF];
if nargout == 0
    disp(features);
end
